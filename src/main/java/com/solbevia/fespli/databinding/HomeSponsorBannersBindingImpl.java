/*
 * Keeps the sponsor banners root background and the title's text color in step with a bindable
 * colors model. setColors and the model's change callback set bit 0x1 under the object lock, and
 * invalidateAll sets bit 0x4. executeBindings takes and clears the bits, then reads both colors
 * whenever either bit was set. setStrings only stores its model, and executeBindings reads nothing
 * from it.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class HomeSponsorBannersBindingImpl extends HomeSponsorBannersBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container is found by id into slot 2. The constructor reads the root from slot 0 and
        // the title from slot 1.
        sViewsWithIds.put(R.id.home_sponsor_banners_container, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeSponsorBannersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, because the highest index read is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeSponsorBannersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: colors at id 0 and strings at id 1. bindings[2] and
        // bindings[1] match the superclass's container-then-title parameter order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.homeSponsorTitleText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit. Since 0x4 & 0x5 is nonzero, the first pass
                // applies both colors.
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
        // Id 0 routes this model's change events to onFieldChange case 0.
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
        // Stores the model without registering it or setting a dirty bit, so no rebind follows
        // from this call.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                // Reached only for a model registered under id 1.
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
                    // Bit 0x2 is outside the mask 0x5, so this alone leads to no view update in
                    // executeBindings.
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
            // Copying and clearing under the lock keeps changes that arrive during the bind for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // colors.getColor(getRoot().getContext(), "textColorSecondary")
        int colorsTextColorSecondary = 0;
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // colors.getColor(getRoot().getContext(), "windowBackground")
        int colorsWindowBackground = 0;


        // With a null model both colors stay 0. The title text then gets color 0, and the
        // background becomes a color drawable of 0.
        colorsJavaLangObjectNull = (colors) != (null);
        // 0x5 covers the colors bit (0x1) and the refresh bit (0x4). For example, dirtyFlags 0x2
        // alone gives 0 here and skips both branches.
        if ((dirtyFlags & 0x5L) != 0) {
            if(colorsJavaLangObjectNull) {
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.homeSponsorTitleText.setTextColor(colorsTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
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
