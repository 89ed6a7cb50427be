/*
 * Colors the simple_pass_header views from a Colors object. A plain View gets a "dividerColor"
 * background, title and number get "textColorSecondary", and subtitle and reference number get
 * "textColorTertiary". setColors observes Colors in slot 0, sets dirty bit 0x1 and requests a
 * rebind. setStrings only stores its value. invalidateAll sets bit 0x4. executeBindings takes and
 * clears the bits under the instance lock, then recolors the views when 0x1 or 0x4 is present.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class SimplePassHeaderBindingImpl extends SimplePassHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public SimplePassHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are collected: 0 is the root LinearLayout, 1 the title, 2 the subtitle, 3 the
        // plain View, 4 the reference number and 5 the number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SimplePassHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed as 5, 4, 2, 1 to match the parent's parameter order. The root (0)
        // and the View (3) are kept in private fields here instead.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.simplePassHeaderNumber.setTag(null);
        this.simplePassHeaderRefNumber.setTag(null);
        this.simplePassHeaderSubtitle.setTag(null);
        this.simplePassHeaderTitle.setTag(null);
        setRootTag(root);
        // The first pass applies all colors even if setColors is never called; with colors null,
        // every value is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 discards any pending bits, but 0x4 alone still passes the 0x5
                // mask.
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 registration makes property changes on this Colors object come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // The value is only stored. No bit is set and no rebind is requested, and executeBindings
        // does not read it.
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
                    // Bit 0x2 falls outside the 0x5 mask, so a strings-only change is cleared
                    // without any view update.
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
            dirtyFlags = mDirtyFlags;
            // The bits are copied and reset in one locked step, so changes made during the pass
            // set fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsDividerColor = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // The mask 0x5 combines colors (0x1) and invalidateAll (0x4). For example, after setColors
        // and invalidateAll the value is 0x4, since invalidateAll assigns its bit, and 0x4 & 0x5
        // is not zero.
        if ((dirtyFlags & 0x5L) != 0) {

                // If colors is null, all three colors stay 0, so the texts get color 0 and the
                // divider gets a ColorDrawable of 0.
                if (colors != null) {
                    colorsDividerColor = colors.getColor(getRoot().getContext(), "dividerColor");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The divider View in slot 3 takes its color as a background drawable rather than as a
            // text color.
            ViewBindingAdapter.setBackground(this.mboundView3, Converters.convertColorToDrawable(colorsDividerColor));
            this.simplePassHeaderNumber.setTextColor(colorsTextColorSecondary);
            this.simplePassHeaderRefNumber.setTextColor(colorsTextColorTertiary);
            // Subtitle and reference number share the tertiary color, while title and number share
            // the secondary one.
            this.simplePassHeaderSubtitle.setTextColor(colorsTextColorTertiary);
            this.simplePassHeaderTitle.setTextColor(colorsTextColorSecondary);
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
