/*
 * Binds the order-complete layout to a Colors object, filling backgrounds, tints and text colors
 * of the root, message container, floating action button, main button, message and title. The
 * close button is located but not colored. setColors and whole-object change notices set bits in
 * mDirtyFlags and request a rebind. executeBindings clears the bits under the lock, then reads six
 * named colors and applies them. invalidateAll, called last in the constructor, guarantees the
 * first pass.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentOrderCompleteBindingImpl extends FragmentOrderCompleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the close button is found by id, in slot 6; slots 1 to 5 hold views found by their
        // binding tags, so the constructor reads the title from 1, the floating button from 2, the
        // message from 3, the container from 4 and the main button from 5.
        sViewsWithIds.put(R.id.order_complete_close_button, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton orderCompleteFab;

    public FragmentOrderCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 and six views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOrderCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so the slots read 4, 5,
        // 6, 3, 1.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the root and the views in slots 1 to 5; the close button's tag is
        // left as it is.
        this.cartEmptyMessageContainer.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The floating button is held only in this private field, so only executeBindings here
        // reaches it.
        this.orderCompleteFab = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2];
        this.orderCompleteFab.setTag(null);
        this.orderCompleteButton.setTag(null);
        this.orderCompleteMessage.setTag(null);
        this.orderCompleteTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which still passes the 0x3 test in
                // executeBindings.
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
        // Index 0 matches the only case in onFieldChange.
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
        // Only a whole-object change marks colors dirty; per-field notices return false.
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
            // Read and reset in one locked step so a bit set concurrently triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All six colors default to 0, so with colors null every text color and tint becomes 0 and
        // both backgrounds become transparent drawables.
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsWindowBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsColorSuccess = 0;
        int colorsTextColorSecondary = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    // Each lookup passes the root view's context and a key name; the key alone
                    // decides which element gets which color.
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    colorsColorSuccess = colors.getColor(getRoot().getContext(), "colorSuccess");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.cartEmptyMessageContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.orderCompleteFab, colorsColorSuccess);
            // The button's label uses textColorPrimary while its tint uses colorPrimary, so the
            // two are set separately.
            this.orderCompleteButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.orderCompleteButton, colorsColorPrimary);
            this.orderCompleteMessage.setTextColor(colorsTextColorSecondary);
            // Title and message share textColorSecondary.
            this.orderCompleteTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flags: 0x1L colors, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
