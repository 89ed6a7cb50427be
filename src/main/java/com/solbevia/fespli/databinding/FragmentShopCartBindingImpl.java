/*
 * Binds the shopping cart screen's colors and texts from two observable models. Colors gives
 * backgrounds, text colors and the purchase button tint; LocalizableStrings gives the empty-cart
 * message and the button label. Each setter registers a change listener, raises its own bit in
 * mDirtyFlags (0x1 colors, 0x2 strings) and requests a rebind. A whole-object notification raises
 * the same bit through onFieldChange. executeBindings copies and clears the flags under the lock,
 * then reads and applies only the groups whose bit, or the force bit 0x4, is set.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class FragmentShopCartBindingImpl extends FragmentShopCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no binding expression, so they are placed at fixed
        // indices 6 to 8 after the five tagged views.
        sViewsWithIds.put(R.id.shop_cart_swipe_refresh_layout, 6);
        sViewsWithIds.put(R.id.shop_cart_recycler_view, 7);
        sViewsWithIds.put(R.id.shop_cart_alert_message, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentShopCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 to 5 are found by tag, and 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentShopCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for colors and 1 for strings. The casts follow the superclass's
        // parameter order, for example index 8 is the alert message and index 0 is the container.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // Clears the tags on views found by tag; views found by id keep theirs.
        this.shopCartContainer.setTag(null);
        this.shopCartEmptyMessage.setTag(null);
        this.shopCartEmptyMessageContainer.setTag(null);
        this.shopCartPurchaseButton.setTag(null);
        this.shopCartPurchaseContainer.setTag(null);
        // Index 1 is the unnamed LinearLayout whose background gets groupedBackground.
        mboundView1 = (android.widget.LinearLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The force bit sits outside both per-variable bits but inside both masks (0x5 and
                // 0x6), so the first pass sets every bound value.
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
        // Returns false for any id other than colors or strings, leaving state unchanged.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 must match case 0 in onFieldChange so that notifications map back to bit 0x1.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Slot 1 maps back to bit 0x2 through onChangeStrings.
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
        // Unknown slots return false, which tells the base class not to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only BR._all counts as a change here; notifications for a single property are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
            // An atomic read and clear means bits raised during this pass survive to the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsCartOrderButton = null;
        java.lang.String stringsShopCartEmptyMessage = null;
        // These defaults are used when colors is null: 0 gives transparent backgrounds and a fully
        // transparent text color.
        int colorsGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 is colors plus force. Example: after only setStrings the flags are 0x2, and 0x2 &
        // 0x5 = 0, so the six color lookups are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(getRoot().getContext(), "textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(getRoot().getContext(), "tabBarBackground")
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 is strings plus force. Example: after setColors the flags are 0x1, and 0x1 & 0x6 =
        // 0, so texts are neither fetched nor reset.
        if ((dirtyFlags & 0x6L) != 0) {
                // With null strings both texts stay null and are then passed to setText.
                if (strings != null) {
                    // read strings.getString("cart_order_button", getRoot().getContext())
                    stringsCartOrderButton = strings.getString("cart_order_button", getRoot().getContext());
                    // read strings.getString("shop_cart_empty_message", getRoot().getContext())
                    stringsShopCartEmptyMessage = strings.getString("shop_cart_empty_message", getRoot().getContext());
                }
        }
        // Uses the same mask as the lookups, so color values are applied only when they were just
        // read.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, Converters.convertColorToDrawable(colorsGroupedBackground));
            this.shopCartEmptyMessage.setTextColor(colorsTextColorSecondary);
            ViewBindingAdapter.setBackground(this.shopCartEmptyMessageContainer, Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            this.shopCartPurchaseButton.setTextColor(colorsTextColorPrimary);
            // The primary color goes to the project's ColorBindingAdapter for the button's
            // background tint, separate from its text color.
            ColorBindingAdapter.setBackgroundTint(this.shopCartPurchaseButton, colorsColorPrimary);
            ViewBindingAdapter.setBackground(this.shopCartPurchaseContainer, Converters.convertColorToDrawable(colorsTabBarBackground));
        }
        // Each text is set only on a strings or force pass, so color-only updates keep the current
        // texts.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.shopCartEmptyMessage, stringsShopCartEmptyMessage);
            TextViewBindingAdapter.setText(this.shopCartPurchaseButton, stringsCartOrderButton);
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
