/*
 * Colours the registration-action card from a Colors model. The constructor maps five tagged
 * views, passes three to the base class, keeps the root frame and card, and schedules a first
 * pass. setColors registers the model, sets bit 0x1 and requests a rebind; invalidateAll sets bit
 * 0x4. executeBindings clears the flags, reads four named colours and applies them to the button,
 * message, title and card. Dirty bits in mDirtyFlags are the only link between the setters and
 * that pass.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class AdmissionRegistrationActionBindingImpl extends AdmissionRegistrationActionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Neither table is used, so mapBindings fills all five slots from the layout's binding
        // tags alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;

    public AdmissionRegistrationActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdmissionRegistrationActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1. Index 4 becomes the button, 3 the message and 2
        // the title; indices 0 and 1 are kept below as the frame and the card.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.admissionRegistrationActionButton.setTag(null);
        this.admissionRegistrationActionMessage.setTag(null);
        this.admissionRegistrationActionTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs after every view field is assigned, because the pass it schedules writes to
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone passes the 0x5 mask in executeBindings, so a full recolour
                // follows.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.colors and BR.strings are recognised; any other id returns false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registration uses slot 0, matching case 0 in onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notification sets bit 0x1 and returns true; single-property changes
        // are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and zeroed inside the lock, so a setter running meanwhile
            // keeps its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorprimary = 0;
        int colorsTextcolorprimary = 0;
        int colorsSecondarygroupedbackground = 0;
        int colorsTextcolorsecondary = 0;

        // The mask 0x5 joins the colours bit 0x1 with the invalidate-all bit 0x4. After
        // construction the flags are 0x4, and 0x4 & 0x5 = 0x4, so a first pass runs even before
        // any Colors is set.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null Colors all four ints stay 0, so both text colours, the button tint
                // and the card background become transparent.
                if (colors != null) {
                    // read colors.colorPrimary
                    colorsColorprimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.textColorPrimary
                    colorsTextcolorprimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.secondaryGroupedBackground
                    colorsSecondarygroupedbackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.textColorSecondary
                    colorsTextcolorsecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The button text uses the primary text colour and its tint uses colorPrimary. The
            // message and title share the secondary text colour, and the card takes the grouped
            // background.
            this.admissionRegistrationActionButton.setTextColor(colorsTextcolorprimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.admissionRegistrationActionButton, colorsColorprimary);
            this.admissionRegistrationActionMessage.setTextColor(colorsTextcolorsecondary);
            this.admissionRegistrationActionTitle.setTextColor(colorsTextcolorsecondary);
            this.mboundView1.setCardBackgroundColor(colorsSecondarygroupedbackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
