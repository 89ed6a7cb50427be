/*
 * Binds one carousel item layout to a Colors model: executeBindings reads four named colors and
 * applies one background, one image tint and three text colors. setColors registers the model,
 * sets dirty bit 0x1 and asks for a rebind; whole-object notifications from the model set the same
 * bit through onFieldChange. Dirty bits are read and written only under synchronized(this), and
 * executeBindings takes and clears them before updating views.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class MerchOrderCarouselItemBindingImpl extends MerchOrderCarouselItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Card, background and thumbnail have no binding tag, so they are found by id at slots 6 to 8,
     * after tagged slots 0 to 5.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.merch_order_carousel_item_card, 6);
        sViewsWithIds.put(R.id.merch_order_carousel_item_background, 7);
        sViewsWithIds.put(R.id.merch_order_carousel_item_thumbnail, 8);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Tagged views with no public field, used only to set a background and a tint.
     */
    @NonNull
    private final android.widget.ImageView mboundView5;

    public MerchOrderCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a 9-slot array by tag index or by id before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MerchOrderCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for colors; the casts follow the superclass parameter order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.merchOrderCarouselItemContainer.setTag(null);
        this.merchOrderCarouselItemDisplayPass.setTag(null);
        this.merchOrderCarouselItemSubtitle.setTag(null);
        this.merchOrderCarouselItemTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, inside the 0x3 mask, so the first executeBindings applies colors even when
        // none has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
     * Only BR.colors is accepted; any other id returns false.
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
        // Moves the slot-0 listener to the new model so its notifications reach onFieldChange and
        // mark bit 0x1.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only whole-object notifications mark the bit; single property ids return false.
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
        // Reads and clears the bits under the lock, so a bit set while views update waits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;

        // All four stay 0 when colors is null, and color 0 is fully transparent, so the
        // background, tint and texts are cleared rather than kept.
        int colorsColorPrimary = 0;
        int colorsTextColorTertiary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x3 covers both flags: for example 0x1 & 0x3 = 1 after setColors, and 0x2 & 0x3 = 2
        // after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.mboundView5, colorsColorPrimary);
            // The display pass text shares colorPrimary with the image tint applied just above.
            this.merchOrderCarouselItemDisplayPass.setTextColor(colorsColorPrimary);
            this.merchOrderCarouselItemSubtitle.setTextColor(colorsTextColorTertiary);
            this.merchOrderCarouselItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
