/*
 * Binds a Colors object to a section header made of a LinearLayout root and one title TextView,
 * painting the root with the "groupedBackground" color and the title text with
 * "textColorTertiary". Calling setColors, or a whole-object change notice from the registered
 * Colors, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears
 * those bits under the object lock and applies the colors. The constructor calls invalidateAll, so
 * the first pass colors the views even before any variable is set.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class PartyDetailSectionHeaderBindingImpl extends PartyDetailSectionHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PartyDetailSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views, the root at index 0 and the title at index 1; there are no
        // included layouts and no id lookup table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PartyDetailSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single registration slot 0
        // that setColors uses.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tags once the views are held in fields.
        this.mboundView0.setTag(null);
        this.partyDetailSectionHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the extra "null" flag in the mapping below; it lies inside the 0x3 mask,
                // so the next executeBindings reads both colors.
                mDirtyFlags = 0x2L;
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

    /**
     * Returns false for any id other than BR.colors, so the caller knows the variable was not
     * taken.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves listener slot 0 to the new Colors, so its later notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice marks colors dirty; a notice for a single property id returns false
     * and schedules nothing.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so bits set by another thread during
        // this pass stay for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorColorsGroupedBackgroundPartyDetailSectionHeaderBgContextColor = 0;
        int colorColorsTextColorTertiaryPartyDetailSectionHeaderTitleContextColor = 0;

        // 0x3 covers colors (0x1) and the invalidate bit (0x2); for example, after invalidateAll
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so both colors are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With colors null, both ints stay 0, and color 0 is fully transparent, so the
                // background and the title text become transparent.
                if (colors != null) {
                    // read colors.getColor("groupedBackground", getRoot().getContext())
                    colorColorsGroupedBackgroundPartyDetailSectionHeaderBgContextColor = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor("textColorTertiary", getRoot().getContext())
                    colorColorsTextColorTertiaryPartyDetailSectionHeaderTitleContextColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorColorsGroupedBackgroundPartyDetailSectionHeaderBgContextColor));
            this.partyDetailSectionHeaderTitle.setTextColor(colorColorsTextColorTertiaryPartyDetailSectionHeaderTitleContextColor);
        }
    }
    /**
     * The all-ones start value is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
