/*
 * Applies colors to the product cell through one Colors observable in slot 0. Dirty bit 0x1 marks
 * colors and 0x2 a full invalidate, and executeBindings handles both with the single mask 0x3.
 * Each pass paints the FrameLayout root with the secondaryGroupedBackground color, converted to a
 * Drawable, and gives the title and detail the textColorSecondary color. A setColors call, or a
 * whole-object change on the bound Colors, sets the bit and requests a rebind.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class ProductListCellBindingImpl extends ProductListCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ProductListCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three tagged views: 0 is the FrameLayout root, 1 the title and 2 the
        // detail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProductListCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to the detail parameter and index 1 to the title, following the parameter
        // order of the abstract constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.productListCellDetail.setTag(null);
        this.productListCellTitle.setTag(null);
        setRootTag(root);
        // Records this binding on the root, then invalidateAll sets bit 0x2 so the first pass
        // applies all colors.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.colors is accepted; other ids return false, and a value that is not a Colors
        // fails the cast.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener from the previous Colors to the new one, so notifications from
        // the old instance stop dirtying this binding.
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
        // Only a whole-object notification sets the colors bit; notifications for single
        // properties return false and schedule nothing.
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
        android.graphics.drawable.Drawable colorsSecondaryGroupedBackgroundDrawable = null;
        synchronized(this) {
            // Copy and clear under the lock, so a setColors that runs during the pass re-marks bit
            // 0x1 for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        int colorsSecondaryGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // After setColors, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both colors are read
        // and the background drawable is rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read Colors.getColor(Context, String)
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read Colors.getColor(Context, String)
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }


                // read Converters.convertColorToDrawable(Colors.getColor(Context, String))
                colorsSecondaryGroupedBackgroundDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A new Drawable is set on the root on every pass that reaches this point.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, colorsSecondaryGroupedBackgroundDrawable);
            this.productListCellDetail.setTextColor(colorsTextColorSecondary);
            this.productListCellTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
