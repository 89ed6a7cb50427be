/*
 * Colors the my tickets container and its empty message from the Colors variable and keeps them
 * current. setColors, or a whole-object change notification from Colors, sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes those bits under the lock. If flag 0 or 1 is
 * set, it reads three named colors and applies them: one to the container background, one to the
 * message text and one to the message's rounded background. The constructor sorts the four mapped
 * views into the base fields and forces an initial full pass.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;

public class FragmentMyTicketsBindingImpl extends FragmentMyTicketsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the swipe refresh layout and recycler view are listed here; slots 0 and 1 hold the
        // container and the empty message, which the constructor reads without entries in this
        // table.
        sViewsWithIds.put(R.id.my_tickets_swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.my_tickets_recycler_view, 3);
    }

    public FragmentMyTicketsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container, empty message, swipe refresh layout and recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMyTicketsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so the recycler comes
        // from slot 3 before the swipe layout from slot 2.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.myTicketsContainer.setTag(null);
        this.myTicketsEmptyMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, so the next pass recolours all three targets even if Colors
                // never changed.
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
        // Unknown ids return false, and a value that is not a Colors fails the cast.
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
        // Observed slot 0 moves to the new object, so updates from the old Colors no longer mark
        // this binding dirty.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Flag 0 marks the colors change; the actual recolouring waits for executeBindings.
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
        // Only a change to the whole Colors object triggers a repaint; single-property
        // notifications return false.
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
            // Copies and clears in one locked step, so bits set during the pass cause another pass
            // instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        int colorsGroupedBackground0 = 0;
        int colorsTextColorSecondary0 = 0;
        int colorsSecondaryGroupedBackground0 = 0;

        // 0x3 matches flag 0 or flag 1, so a new Colors and a full invalidation share the same
        // path.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no Colors, all three values stay 0, so the container and the message
                // background become transparent and the message text transparent too.
                if (Colors != null) {
                    // read colors.groupedBackground
                    colorsGroupedBackground0 = Colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground0 = Colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.textColorSecondary
                    colorsTextColorSecondary0 = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The container background becomes a ColorDrawable of the grouped background color.
            ViewBindingAdapter.setBackground(this.myTicketsContainer, Converters.convertColorToDrawable(colorsGroupedBackground0));
            // The message text color is set directly, without going through a drawable.
            this.myTicketsEmptyMessage.setTextColor(colorsTextColorSecondary0);
            // The message's rounded background uses the secondary grouped background value, set
            // after the text color in the same pass.
            ColorBindingAdapter.setBackgroundRoundRect(this.myTicketsEmptyMessage, colorsSecondaryGroupedBackground0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
