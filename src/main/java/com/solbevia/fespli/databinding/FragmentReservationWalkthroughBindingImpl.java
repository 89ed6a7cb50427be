/*
 * Binds colors and localized text into the walkthrough layout. Each variable has its own dirty
 * bit, colors 0x1 and strings 0x2, and invalidateAll uses 0x4. executeBindings checks colors work
 * with mask 0x5 and strings work with mask 0x6, so a change to one variable does not touch the
 * views that depend only on the other. The image and page control are found by id only and receive
 * no bindings here.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentReservationWalkthroughBindingImpl extends FragmentReservationWalkthroughBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views: the image goes to slot 5 and the page control to slot 6, matching the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reservation_walkthrough_image, 5);
        sViewsWithIds.put(R.id.reservation_walkthrough_page_control, 6);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentReservationWalkthroughBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: ScrollView 0, LinearLayout 1, title 2, description 3, next button 4, image 5,
        // page control 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentReservationWalkthroughBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: Colors at slot 0 and LocalizableStrings at slot 1.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.solbevia.fespli.view.PageControl) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Only the bound public views have their tags cleared; the image and page control were
        // found by id.
        this.reservationWalkthroughDescription.setTag(null);
        this.reservationWalkthroughNextButton.setTag(null);
        this.reservationWalkthroughTitle.setTag(null);
        setRootTag(root);
        // Runs an initial pass so colors and the button text are applied even if neither setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both 0x5 and 0x6, so one invalidate refreshes color and text
                // work alike.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each recognized id goes to its typed setter; any other id yields false.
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
        // Observer slot 0 moves to the new Colors; bit 0x1 then marks only color work dirty.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Observer slot 1 moves to the new strings object; bit 0x2 marks only the text binding
        // dirty.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                // Slot 1 is the strings registration made in setStrings; each slot goes to its own
                // handler, which sets only its own bit.
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // A whole-object change on strings sets 0x2 only, leaving color work untouched.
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
            // Snapshot and clear under the lock, so changes made during this pass survive for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings Strings = mStrings;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsWindowBackground = 0;
        String stringsReservationWalkthroughNext = null;
        int colorsTextColorSecondary = 0;

        // After only setStrings, the flags are 0x2: 0x2 & 0x5 = 0, so colors are not read again,
        // while 0x2 & 0x6 = 0x2 lets the text update run.
        if ((dirtyFlags & 0x5L) != 0) {



                if (Colors != null) {
                    // read Colors.colorPrimary
                    colorsColorPrimary = Colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read Colors.textColorPrimary
                    colorsTextColorPrimary = Colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read Colors.windowBackground
                    colorsWindowBackground = Colors.getColor(getRoot().getContext(), "windowBackground");
                    // read Colors.textColorSecondary
                    colorsTextColorSecondary = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // A null strings object leaves the text null, and that null is passed to the
                // button.
                if (Strings != null) {
                    // read Strings.reservation_walkthrough_next
                    stringsReservationWalkthroughNext = Strings.getString("reservation_walkthrough_next", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The ScrollView and the inner LinearLayout get the same windowBackground drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            // The title and description both use textColorSecondary; the next button uses
            // textColorPrimary for text and colorPrimary for its tint.
            this.reservationWalkthroughDescription.setTextColor(colorsTextColorSecondary);
            this.reservationWalkthroughNextButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.reservationWalkthroughNextButton, colorsColorPrimary);
            this.reservationWalkthroughTitle.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the next button's text is bound; the title and description receive colors only.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reservationWalkthroughNextButton, stringsReservationWalkthroughNext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
