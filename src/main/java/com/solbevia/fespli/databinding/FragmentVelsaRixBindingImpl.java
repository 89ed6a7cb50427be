/*
 * Colors the fragment_photo_cart screen's container, purchase container and purchase button, and
 * sets the button label from LocalizableStrings. Colors sit at local field 0 (bit 0x1) and strings
 * at local field 1 (bit 0x2); bit 0x4 means invalidate all. Setters and whole-object notifications
 * set bits and request a rebind. executeBindings snapshots and clears the bits, reads colors when
 * 0x5 matches and the label when 0x6 matches, and writes only those groups.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragmentVelsaRixBindingImpl extends FragmentVelsaRixBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The main column, swipe refresh layout, recycler view and empty message have no bound
        // values, so mapBindings finds them by id into slots 3 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_cart_main, 3);
        sViewsWithIds.put(R.id.photo_cart_swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.photo_cart_recycler_view, 5);
        sViewsWithIds.put(R.id.photo_cart_empty_message, 6);
    }

    public FragmentVelsaRixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 to 2 are tagged views (container, purchase container, purchase button), and 3
        // to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentVelsaRixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as container 0, empty message 6, main 3, purchase button 2, purchase container
        // 1, recycler view 5, swipe refresh 4. The 2 is the number of observable local fields.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        // Only the three tagged views get their binding tag cleared; setRootTag then links the
        // root to this binding.
        this.velsaRixContainer.setTag(null);
        this.velsaRixPurchaseButton.setTag(null);
        this.velsaRixPurchaseContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x4, which both masks in executeBindings include.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers the object at local field 0, so its notifications come back through
        // onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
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
        // localFieldId matches the updateRegistration index: 0 for colors, 1 for strings. Other
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all marks colors dirty; a single-property notification returns false and no
        // rebind follows.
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
            // Snapshot and clear under the lock, so changes arriving mid-pass set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        LocalizableStrings strings = mStrings;
        int colorPrimary = 0;
        int textColorPrimary = 0;
        int tabBarBackground = 0;
        int windowBackground = 0;
        String cartOrderButtonText = null;

        // For example, after setColors only, dirtyFlags is 0x1: 0x1 & 0x5 = 1, so colors are read
        // and applied, and 0x1 & 0x6 = 0, so the button label is left as is.
        if ((dirtyFlags & 0x5L) != 0) {
            // With colors null, all four ints stay 0, so the backgrounds, text color and tint are
            // written with color value 0.
            if (colors != null) {
                colorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                textColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                tabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                windowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (strings != null) {
                // With strings null, the label stays null and is still written to the button.
                cartOrderButtonText = strings.getString("cart_order_button", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.velsaRixContainer, Converters.convertColorToDrawable(windowBackground));
            this.velsaRixPurchaseButton.setTextColor(textColorPrimary);
            // The tint comes from colorPrimary and the text from textColorPrimary; the purchase
            // container uses tabBarBackground and the outer container uses windowBackground.
            ColorBindingAdapter.setBackgroundTint(this.velsaRixPurchaseButton, colorPrimary);
            ViewBindingAdapter.setBackground(this.velsaRixPurchaseContainer, Converters.convertColorToDrawable(tabBarBackground));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.velsaRixPurchaseButton, cartOrderButtonText);
        }
    }
    // Every bit is set until the constructor's invalidateAll narrows it to 0x4; hasPendingBindings
    // reports true while any bit remains.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    */
}
