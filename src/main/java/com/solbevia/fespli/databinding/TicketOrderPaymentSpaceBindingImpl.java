/*
 * Concrete binding that paints the root FrameLayout of ticket_order_payment_space with the
 * groupedBackground color from the bound Colors. setColors and Colors change notifications set a
 * dirty bit and request a rebind. executeBindings later snapshots and clears the bits under the
 * instance lock, reads the color and applies it as the background. Bit 0x1 marks colors and bit
 * 0x2 marks a full invalidation.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;

public class TicketOrderPaymentSpaceBindingImpl extends TicketOrderPaymentSpaceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout boundView0;
    /**
     * Starts with every bit set, so everything is dirty until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public TicketOrderPaymentSpaceBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings fills an array of one slot, and index 0 is the root FrameLayout.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TicketOrderPaymentSpaceBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 1);
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the background is painted even if setColors is
        // never called.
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
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable Colors Colors) {
        // Registers the Colors object in local field slot 0, so its change notifications reach
        // onFieldChange with localFieldId 0.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only an all-properties notification marks colors dirty. A change to a single property
        // returns false and schedules nothing.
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
            // Snapshot and clear happen together under the lock, so a bit that a setter sets
            // during the bind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsGroupedBackground = 0;
        Colors colors = mColors;

        // 0x3 covers the colors bit and the invalidate-all bit. For example, after setColors the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the color is read again.
        if ((dirtyFlags & 0x3L) != 0) {

            // With null Colors the value stays 0, which converts to a fully transparent
            // ColorDrawable.
            if (colors != null) {
                colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.boundView0, Converters.convertColorToDrawable(colorsGroupedBackground));
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
    flag mapping end*/
}
