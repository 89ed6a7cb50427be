/*
 * Binds the carousel item layout to a Colors source. setColors registers the object for change
 * callbacks, sets flag 0x1 and requests a rebind. executeBindings later reads four named colors
 * and applies them to a background, a tinted image and three text views. Writers and the binding
 * pass share mDirtyFlags under a lock on this object. invalidateAll sets 0x2 instead, and both
 * flags fall inside the 0x3 mask that triggers a pass.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ShopOrderCarouselItemBindingImpl extends ShopOrderCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * IDs map to slots 6 to 11. Slots 0 to 5 are not listed here; they hold the root and the views
     * reached through layout tags, which are the ones executeBindings writes to.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_order_carousel_item_card, 6);
        sViewsWithIds.put(R.id.shop_order_carousel_item_background, 7);
        sViewsWithIds.put(R.id.shop_order_carousel_item_thumbnail_container, 8);
        sViewsWithIds.put(R.id.shop_order_carousel_item_thumbnail, 9);
        sViewsWithIds.put(R.id.shop_order_carousel_item_status_container, 10);
        sViewsWithIds.put(R.id.shop_order_carousel_item_status_tag, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    /**
     * mboundView1 and mboundView5 have no ID, so they get no public field. executeBindings sets
     * the background of the first and the tint of the second.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ShopOrderCarouselItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots in all, indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ShopOrderCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 leaves slot 0 for the colors object registered in setColors.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (com.solbevia.fespli.view.TagView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each tag-mapped view has its tag cleared once it is in the array, leaving the view's own
        // tag free.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.shopOrderCarouselItemContainer.setTag(null);
        this.shopOrderCarouselItemDisplayPass.setTag(null);
        this.shopOrderCarouselItemSubtitle.setTag(null);
        this.shopOrderCarouselItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets flag 0x2 rather than OR-ing it in, replacing the initial all-ones value.
                // executeBindings treats this like a colors change because both flags lie inside
                // 0x3.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Switches the object observed in slot 0 before storing it. Callbacks from the previous
        // Colors stop, and onFieldChange(0, ...) now fires for the new one.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's colors property, then schedules executeBindings
        // rather than running it now. Several setter calls before the next frame therefore cost a
        // single pass.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all, a change to every property, sets the colors flag and returns true. A
        // specific property id returns false and leaves the views as they are.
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
        // Copies and clears the flags in one locked step. A change that arrives during this pass
        // sets a fresh flag and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsColorPrimary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorSecondary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorTertiary = 0;

        // Mask 0x3 covers 0x1 from setColors and 0x2 from invalidateAll. For example, after
        // invalidateAll dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so all four colors are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // If colors is null, all four values stay 0. The text colors then become fully
                // transparent, and the background a transparent color drawable.
                if (colors != null) {
                    // read colors.getColor(context, "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    // read colors.getColor(context, "secondaryGroupedBackground")
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(context, "textColorTertiary")
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                }
        }
        // A second test of the same mask applies the values read above. colorPrimary drives both
        // the image tint and the display-pass text color.
        if ((dirtyFlags & 0x3L) != 0) {

            // convertColorToDrawable wraps the color int in a ColorDrawable, because setBackground
            // takes a drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.mboundView5, colorsColorPrimary);
            this.shopOrderCarouselItemDisplayPass.setTextColor(colorsColorPrimary);
            this.shopOrderCarouselItemSubtitle.setTextColor(colorsTextColorTertiary);
            this.shopOrderCarouselItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
    flag mapping end*/
}
