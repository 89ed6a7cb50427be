/*
 * Concrete binding for the carousel banner layout. It maps the layout's views into an array once,
 * passes them up to the abstract parent, and tracks pending work in mDirtyFlags. executeBindings
 * applies nothing to any view, so a binding pass only clears the flags.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ShopOrderCarouselBannerBindingImpl extends ShopOrderCarouselBannerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view ID to its slot in the bindings array. Slot 0 is not listed here; it holds the
     * root container, whose layout tag is cleared once mapping is done.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_order_carousel_banner_card, 1);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_background, 2);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_background_image, 3);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_title, 4);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_subtitle, 5);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_image, 6);
        sViewsWithIds.put(R.id.shop_order_carousel_banner_selectable, 7);
    }

    public ShopOrderCarouselBannerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots, indices 0 to 7: the seven IDs above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ShopOrderCarouselBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, local field 0, which onFieldChange routes to
        // onChangeColors. Slot order differs from parameter order, so each cast must use the slot
        // the ID table assigned; for example the card is slot 1 but the third view argument.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Clears the tag used during mapping. setRootTag then stores this binding on the root so a
        // later bind on the same view can find it, and invalidateAll queues the first pass.
        this.shopOrderCarouselBannerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag just above the colors flag 0x1 and marks everything dirty. It
                // replaces the initial all-ones value rather than OR-ing into it.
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
        // Only stores the reference: no flag is set and no rebind is requested.
        this.mColors = Colors;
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
        // Only BR._all, a change to every property, sets the colors flag. A single-property id
        // returns false.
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
        synchronized(this) {
            // Cleared under the same lock the writers use, so hasPendingBindings reports false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
    flag mapping end*/
}
