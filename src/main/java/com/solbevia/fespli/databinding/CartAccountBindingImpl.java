/*
 * Binds a Colors object to a cart account row. The detail and title views get text colors, and the
 * root LinearLayout gets a background drawable. setColors, invalidateAll and whole-object change
 * notifications from the observed Colors each set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and reapplies all three colors
 * at once. Bit 0x1 stands for colors and bit 0x2 for a full refresh, so the mask 0x3 covers both.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;

public class CartAccountBindingImpl extends CartAccountBinding {

    /**
     * Both lookup tables are null, so mapBindings has no included layouts or id-only views to
     * resolve for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout backgroundLayout;

    public CartAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three binding slots: 0 is the root LinearLayout, 1 the title TextView and 2
        // the detail text view, as the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CartAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only slot 0, colors, is registered through
        // updateRegistration.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Tags are cleared on the three views that receive bindings, and setRootTag ties this
        // binding to the root view.
        this.cartAccountDetail.setTag(null);
        this.cartAccountTitle.setTag(null);
        this.backgroundLayout = (android.widget.LinearLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        // Starts with the full-refresh bit, so the first executeBindings writes colors even if
        // setColors is never called; with colors still null, every color resolves to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits with 0x2, which still falls inside
                // the 0x3 mask, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use, so a bit set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than BR.colors, telling the caller this layout
        // has no such variable.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable Colors Colors) {
        // Registers the object as observed local field 0 before storing it, so its change
        // notifications come back through onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the colors property changed; the rebind request
        // follows after the dirty bit is set.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks colors dirty. A change to a single named property returns
     * false, so no rebind is requested for it.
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

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer colorsTextColorTertiaryColorsGetRootContextInt0 = 0;
        java.lang.Integer colorsSecondaryGroupedBackgroundColorsGetRootContextInt1 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        java.lang.Integer colorsTextColorSecondaryColorsGetRootContextInt3 = 0;
        boolean colorsNotNull = false;
        android.graphics.drawable.Drawable convertColorToDrawableColorsGetRootContextInt5 = null;

        // Either bit forces all colors to be read again. Example: on the first bind dirtyFlags is
        // 0x2, and 0x2 & 0x3 = 0x2 is nonzero, so all three values are recomputed. When colors is
        // null, each value falls back to 0.
        if ((dirtyFlags & 0x3L) != 0) {

                // read colors != null
                colorsNotNull = (colors) != (null);

                // read colors != null ? colors.getColor(this.getRoot().getContext(), "textColorTertiary") : 0
                colorsTextColorTertiaryColorsGetRootContextInt0 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "textColorTertiary")) : (0));
                // read colors != null ? colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground") : 0
                colorsSecondaryGroupedBackgroundColorsGetRootContextInt1 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground")) : (0));
                // read colors != null ? colors.getColor(this.getRoot().getContext(), "textColorSecondary") : 0
                colorsTextColorSecondaryColorsGetRootContextInt3 = ((colorsNotNull) ? (colors.getColor(this.getRoot().getContext(), "textColorSecondary")) : (0));
                // read convertColorToDrawable((colors != null ? colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground") : 0))
                convertColorToDrawableColorsGetRootContextInt5 = androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundColorsGetRootContextInt1);
        }

        // Uses the same mask as the computation, so views are written only with values computed in
        // this pass. secondaryGroupedBackground becomes the root background through
        // convertColorToDrawable.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cartAccountDetail.setTextColor(colorsTextColorTertiaryColorsGetRootContextInt0);
            this.cartAccountTitle.setTextColor(colorsTextColorSecondaryColorsGetRootContextInt3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundLayout, convertColorToDrawableColorsGetRootContextInt5);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
