/*
 * Colors the header of a shop order from one Colors object. It sets the backgrounds of the root,
 * an inner LinearLayout, a FrameLayout, the duration container and the spot button container, the
 * tint of a floating action button, and the text colors of the duration, message and status rows.
 * The base class receives eighteen views, and four more are kept in fields here. setColors
 * registers the object, sets bit 0x1 and requests a rebind, and a whole-object change sets the
 * same bit. executeBindings resolves seven named colors and applies them when bit 0x1 or the
 * invalidate-all bit 0x2 is set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

/**
 * Binds the header of a shop order: colors set the panel backgrounds, the action button
 * tint and the text colors of the duration and status rows.
 */
public class ShopOrderHeaderBindingImpl extends ShopOrderHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Eleven views are found by id in slots 11 to 21; slots 0 to 10 come from binding tags,
        // and the 22 passed to mapBindings covers all of them.
        sViewsWithIds.put(R.id.shop_order_header_shop, 11);
        sViewsWithIds.put(R.id.shop_order_header_dotted_line, 12);
        sViewsWithIds.put(R.id.shop_order_header_ref_number, 13);
        sViewsWithIds.put(R.id.shop_order_header_ref_number_value, 14);
        sViewsWithIds.put(R.id.shop_order_header_qr_container, 15);
        sViewsWithIds.put(R.id.shop_order_header_qr_image, 16);
        sViewsWithIds.put(R.id.shop_order_header_time_view, 17);
        sViewsWithIds.put(R.id.shop_order_header_status_container, 18);
        sViewsWithIds.put(R.id.shop_order_header_action_button_container, 19);
        sViewsWithIds.put(R.id.shop_order_header_action_button, 20);
        sViewsWithIds.put(R.id.shop_order_header_spot_button, 21);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView8;

    public ShopOrderHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ShopOrderHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is colors alone; the casts follow the base constructor's parameter
        // order rather than slot order, which is why slot 20 comes first.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[21]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (com.solbevia.fespli.view.TimeView) bindings[17]
            );
        // Clears the binding tags of the tagged views the base class holds, once mapBindings has
        // resolved them.
        this.shopOrderHeaderDurationContainer.setTag(null);
        this.shopOrderHeaderDurationKey.setTag(null);
        this.shopOrderHeaderDurationValue.setTag(null);
        this.shopOrderHeaderMessage.setTag(null);
        this.shopOrderHeaderSpotButtonContainer.setTag(null);
        this.shopOrderHeaderStatus.setTag(null);
        this.shopOrderHeaderStatusMessage.setTag(null);
        // Slots 0, 1, 3 and 8 are painted in executeBindings but are not passed to the base class,
        // so they are held in these fields, with their tags cleared after lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first executeBindings applies every color, using 0 for
        // each while no Colors is set.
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
        // Moves the change listener to the new Colors; null removes it.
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
        // Only a whole-object notification sets 0x1 and returns true; single-property changes
        // leave the header as painted.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorSuccess = 0;
        int colorsWindowBackgroundTint = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorPrimary = 0;

        // Example: the flags 0x1 after setColors give 0x1 & 0x3 = 0x1, so all seven colors are
        // read again, even if only one of them changed.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null Colors keeps all seven values at 0, so every background and text color
                // below becomes fully transparent and the button tint is given 0 too.
                if (colors != null) {
                    colorsColorSuccess = colors.getColor(getRoot().getContext(), "colorSuccess");
                    colorsWindowBackgroundTint = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // windowBackground is shared by the root, the duration container and the spot button
            // container, while the inner panel gets windowBackgroundTint and the FrameLayout gets
            // colorPrimary.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundTint));
            // The floating action button is tinted with colorSuccess through the app's
            // ColorBindingAdapter rather than given a background drawable.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.mboundView3, colorsColorSuccess);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorPrimary));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shopOrderHeaderDurationContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            // The duration key and both status texts use textColorSecondary, while the duration
            // value takes textColorPrimary and the message takes textColorTertiary.
            this.shopOrderHeaderDurationKey.setTextColor(colorsTextColorSecondary);
            this.shopOrderHeaderDurationValue.setTextColor(colorsTextColorPrimary);
            this.shopOrderHeaderMessage.setTextColor(colorsTextColorTertiary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.shopOrderHeaderSpotButtonContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.shopOrderHeaderStatus.setTextColor(colorsTextColorSecondary);
            this.shopOrderHeaderStatusMessage.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
