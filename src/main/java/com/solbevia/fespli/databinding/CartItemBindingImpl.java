/*
 * Binds Colors and LocalizableStrings to a cart item row. The remove button gets its text from
 * strings and its text color from colors, and the root LinearLayout gets the
 * secondaryGroupedBackground color as its background. Each setter registers its object as an
 * observed field, sets its own dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits and recomputes only the group each bit covers. Bit 0x1 is colors, 0x2 strings
 * and 0x4 a full refresh, so 0x5 gates the color work and 0x6 the text work.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class CartItemBindingImpl extends CartItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image, title, subtitle, minus, count, plus and price views have ids but no expressions;
     * this table places them at slots 2 through 8 for mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cart_item_image, 2);
        sViewsWithIds.put(R.id.cart_item_title, 3);
        sViewsWithIds.put(R.id.cart_item_subtitle, 4);
        sViewsWithIds.put(R.id.cart_item_minus, 5);
        sViewsWithIds.put(R.id.cart_item_count, 6);
        sViewsWithIds.put(R.id.cart_item_plus, 7);
        sViewsWithIds.put(R.id.cart_item_price, 8);
    }
    @NonNull
    private final android.widget.LinearLayout backgroundLayout;

    public CartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are nine slots: 0 the root LinearLayout, 1 the remove button, and 2 through 8 from
        // the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 observed fields (0 colors, 1 strings) and the eight child views; bindings[1],
        // the remove button, is the only child that receives expressions.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only the remove button and the root carry tags to clear, because the other children were
        // resolved by id.
        this.cartItemRemoveButton.setTag(null);
        this.backgroundLayout = (android.widget.LinearLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both 0x5 and 0x6, so a full refresh reapplies colors and text
                // together.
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

    public void setColors(@Nullable Colors Colors) {
        // Registers colors as observed local field 0, so its change notifications come back
        // through onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Registers strings as observed local field 1, matching case 1 in onFieldChange; bit 0x2
        // then triggers only the text update.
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
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks colors dirty; any single-property change returns false and
     * requests no rebind.
     */
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a BR._all notification marks strings dirty; a change to one named property is ignored.
     */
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
        // The snapshot and reset happen together under the lock, so bits set during binding stay
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer colorsSecondaryGroupedBackgroundColorsGetRootContextInt3 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsRemoveStringsGetRootContextString0 = null;
        boolean colorsNotNull = false;
        java.lang.Integer colorsTextColorTertiaryColorsGetRootContextInt7 = 0;
        android.graphics.drawable.Drawable convertColorToDrawableColorsGetRootContextInt9 = null;

        // Example: after setStrings alone, dirtyFlags is 0x2. Then 0x2 & 0x5 = 0, so colors are
        // not read, while 0x2 & 0x6 = 0x2 runs the string lookup below. When colors is null, both
        // colors fall back to 0.
        if ((dirtyFlags & 0x5L) != 0) {

                // read colors != null
                colorsNotNull = (colors) != (null);

                // read colors != null ? colors.getColor(this.getRoot().getContext(), "textColorTertiary") : 0
                colorsTextColorTertiaryColorsGetRootContextInt7 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "textColorTertiary")) : (0));
                // read colors != null ? colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground") : 0
                colorsSecondaryGroupedBackgroundColorsGetRootContextInt3 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground")) : (0));
                // read convertColorToDrawable((colors != null ? colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground") : 0))
                convertColorToDrawableColorsGetRootContextInt9 = androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundColorsGetRootContextInt3);
        }
        // A null strings gives null text; otherwise the "remove" entry is fetched with the root
        // view's context.
        if ((dirtyFlags & 0x6L) != 0) {

                // read (strings != null) ? strings.getString("remove", this.getRoot().getContext()) : null
                stringsRemoveStringsGetRootContextString0 = ((strings != null) ? (strings.getString("remove", this.getRoot().getContext())) : (null));
        }

        // The writes are gated by the same masks as the computations, so each view receives only a
        // value computed in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemRemoveButton, stringsRemoveStringsGetRootContextString0);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The remove button's text color is the tertiary text color, and the background goes
            // on the root LinearLayout.
            this.cartItemRemoveButton.setTextColor(colorsTextColorTertiaryColorsGetRootContextInt7);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, convertColorToDrawableColorsGetRootContextInt9);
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
