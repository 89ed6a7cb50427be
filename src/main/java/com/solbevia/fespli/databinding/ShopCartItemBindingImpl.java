/*
 * Restyles and labels the shop cart item row. Setters and observer callbacks set bits in
 * mDirtyFlags, and executeBindings turns those bits into a background color, a text color and a
 * label on the remove button. Bit 0x1 tracks colors, 0x2 tracks strings and 0x4 forces a full
 * pass. executeBindings tests 0x5 for color work and 0x6 for string work, so each variable only
 * redoes its own views unless everything was invalidated. Both variables are registered as
 * observables in slots 0 and 1, and every flag access happens under synchronized(this).
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class ShopCartItemBindingImpl extends ShopCartItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eight views are found by id at indices 2 to 9; indices 0 and 1, the root layout and the
     * remove button, come from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_cart_item_image_container, 2);
        sViewsWithIds.put(R.id.shop_cart_item_image, 3);
        sViewsWithIds.put(R.id.shop_cart_item_title, 4);
        sViewsWithIds.put(R.id.shop_cart_item_subtitle, 5);
        sViewsWithIds.put(R.id.shop_cart_item_minus, 6);
        sViewsWithIds.put(R.id.shop_cart_item_count, 7);
        sViewsWithIds.put(R.id.shop_cart_item_plus, 8);
        sViewsWithIds.put(R.id.shop_cart_item_price, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ShopCartItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, one past the highest index 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ShopCartItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots, one per variable; the array indices do not
        // follow field order, so each cast must stay paired with its parameter.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the two tag-found views have their binding tags cleared.
        this.shopCartItemRemoveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both 0x5 and 0x6, so the first pass after construction sets
                // both the colors and the remove label.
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
    public void setColors(@Nullable Colors Colors) {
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
        // Registering slot 1 routes later whole-object notifications from the strings object to
        // onChangeStrings.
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
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Property-level notifications are ignored; only BR._all marks colors dirty and returns
        // true so a rebind follows.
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
        // The flags are copied and cleared in one locked step, so bits a setter sets during this
        // pass survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiaryGetRootContextCInt0 = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsRemoveGetRootContextCJavaLangString1 = null;
        int colorsSecondaryGroupedBackgroundGetRootContextCInt2 = 0;

        // Example: setStrings alone leaves dirtyFlags at 0x2; 0x2 & 0x5 is 0, so colors are
        // skipped, while 0x2 & 0x6 is 0x2, so only the remove label is re-read.
        if ((dirtyFlags & 0x5L) != 0) {



                // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                colorsTextColorTertiaryGetRootContextCInt0 = (colors != null) ? colors.getColor(getRoot().getContext(), "textColorTertiary") : 0;
                // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                colorsSecondaryGroupedBackgroundGetRootContextCInt2 = (colors != null) ? colors.getColor(getRoot().getContext(), "secondaryGroupedBackground") : 0;
        }
        // With no strings object the label stays null, and that null is passed on to setText
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {



                // read strings.getString("remove", getRoot().getContext())
                stringsRemoveGetRootContextCJavaLangString1 = (strings != null) ? strings.getString("remove", getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The background goes on the root LinearLayout, and the remove button's text uses
            // textColorTertiary; a null Colors turns both into 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundGetRootContextCInt2));
            this.shopCartItemRemoveButton.setTextColor(colorsTextColorTertiaryGetRootContextCInt0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopCartItemRemoveButton, stringsRemoveGetRootContextCJavaLangString1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
