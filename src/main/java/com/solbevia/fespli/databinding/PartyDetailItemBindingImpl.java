/*
 * Pushes the row's Colors into its views. The root FrameLayout gets the secondary grouped
 * background, and the title text and the indicator tint share the textColorSecondary color.
 * setColors registers the value in observer slot 0, sets bit 0x1 and requests a rebind.
 * executeBindings applies the colors when bit 0x1 or the invalidate-all bit 0x2 is set. The
 * background, icon and detail views are found by id and have no bound expressions here.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class PartyDetailItemBindingImpl extends PartyDetailItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no expression come after the bound ones: background at index 3,
        // icon at 4 and detail at 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.party_detail_item_background, 3);
        sViewsWithIds.put(R.id.party_detail_item_icon, 4);
        sViewsWithIds.put(R.id.party_detail_item_detail, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PartyDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 views in total: index 0 is the root FrameLayout, 1 the title, 2 the indicator, and 3
        // to 5 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PartyDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observer slot, used by colors.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root, the indicator and the title carried binding tags to clear; the views
        // mapped by id are left alone.
        this.mboundView0.setTag(null);
        this.partyDetailItemIndicator.setTag(null);
        this.partyDetailItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With one variable, the invalidate-all bit is 0x2, the bit after the colors bit
                // 0x1.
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

    @Override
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the slot 0 listener to the new object, so its notifications reach onChangeColors.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
        // Only whole-object notifications mark colors dirty; a single-property change returns
        // false and triggers no rebind.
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes made during this pass are kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;

        // These stay 0 when colors is null, giving a background color, tint and title text color
        // of 0.
        int androidColorInt_secondaryGroupedBackground_ViewContext0L = 0;
        int androidColorInt_textColorSecondary_ViewContext1L = 0;

        // 0x3 covers bit 0x1 (colors) and bit 0x2 (invalidate-all). For example, right after
        // construction the flags are 0x2, and 0x2 & 0x3 is 2, so both colors are read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    androidColorInt_secondaryGroupedBackground_ViewContext0L = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    androidColorInt_textColorSecondary_ViewContext1L = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorInt_secondaryGroupedBackground_ViewContext0L));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.partyDetailItemIndicator, androidColorInt_textColorSecondary_ViewContext1L);
            // The title reuses the textColorSecondary value read for the indicator tint, so one
            // read serves both views.
            this.partyDetailItemTitle.setTextColor(androidColorInt_textColorSecondary_ViewContext1L);
        }
    }

}
