/*
 * Binds the order batch screen's FrameLayout background to the windowBackground entry of the
 * Colors variable. Calling setColors, or a notifyChange on the observed Colors object, sets a
 * dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * instance lock, reads the color, and paints the FrameLayout. The layout's views are located once,
 * in the constructor, into a four-slot array: slots 2 and 3 are found through the id table, and
 * the rest by the tags that mapBindings reads.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentReservationSpaceOrderBatchBindingImpl extends FragmentReservationSpaceOrderBatchBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: the recycler view lands in slot 2 and the
        // button in slot 3, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reservation_space_order_batch_recycler_view, 2);
        sViewsWithIds.put(R.id.reservation_space_order_batch_button, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    public FragmentReservationSpaceOrderBatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array, one slot for each tracked view, numbered 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentReservationSpaceOrderBatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields: only Colors, which setColors registers at slot
        // 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The bound views' tags are reset to null once mapBindings has read them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first binding pass so the background is set even if setColors is never called;
        // with no Colors it becomes a drawable of color 0, which is transparent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any other pending bits. That is harmless because 0x2
                // alone falls inside the 0x3 mask executeBindings checks, so everything is
                // rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id other than colors, so the caller can tell the value
        // was not applied here.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the slot 0 observer to the new object, or drops it for null, so a notifyChange on
        // a Colors that was replaced no longer marks this binding dirty.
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
        // Only a whole-object change (BR._all) marks colors dirty. A change to a single property
        // returns false and triggers no rebind.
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
            // Snapshot and clear under the lock, so a change arriving during binding sets fresh
            // bits for a later pass instead of being wiped by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsWindowBackground = 0;

        // Mask 0x3 covers the colors bit and the invalidate-all bit; after setColors, for example,
        // flags 0x1 & 0x3 = 0x1, so the color is read again. A null Colors leaves the value at 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Colors != null) {
                    // read Colors.windowBackground
                    colorsWindowBackground = Colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int color is wrapped in a drawable before it becomes the FrameLayout's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
