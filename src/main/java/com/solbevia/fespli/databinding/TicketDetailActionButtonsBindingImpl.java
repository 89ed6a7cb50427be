/*
 * Paints the background of the ticket detail action buttons' root from the colors variable. The
 * two buttons are exposed as fields but never written here. setColors and invalidateAll raise
 * dirty bits. executeBindings takes and clears them under the lock, then sets the root's
 * background to a drawable made from the groupedBackground color.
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
import com.solbevia.fespli.model.Colors;

public class TicketDetailActionButtonsBindingImpl extends TicketDetailActionButtonsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both buttons are found by id, transfer at index 1 and registration at index 2. Only the
        // root at index 0 comes from a layout tag, so only it gets setTag(null) below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_detail_action_buttons_transfer, 1);
        sViewsWithIds.put(R.id.ticket_detail_action_buttons_registration, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TicketDetailActionButtonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots in total: root, transfer, registration.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketDetailActionButtonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, for colors.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the all-ones starting value with bit 0x2 alone. The
                // mask 0x3 accepts it, so the first pass sets a background even if colors is never
                // given.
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

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 follows the new object, so its change events reach onFieldChange with
        // localFieldId 0.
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
        // Only BR._all marks colors dirty; any other field id returns false and causes no rebind.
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
        // The flags are copied and cleared under the lock. A setColors that runs during this pass
        // sets its bit again and triggers its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsGroupedBackgroundGetColorInt0 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x3 covers colors (0x1) and invalidate (0x2); with colors null the color stays 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    colorsGroupedBackgroundGetColorInt0 = colors.getColor(getRoot().getContext(), "groupedBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // convertColorToDrawable wraps the color in a drawable. A color of 0 gives a fully
            // transparent background rather than leaving the old one.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsGroupedBackgroundGetColorInt0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
