/*
 * Keeps the orders header's root background and title text color in step with a Colors object.
 * setColors, or a whole-object change on the observed Colors, sets bit 0x1 in mDirtyFlags, and
 * invalidateAll sets bit 0x2; each of these asks for a rebind. executeBindings later copies and
 * clears the flags under the object lock. When either bit is set, it reads two named colors and
 * applies them. The constructor maps the layout's two views and ends with invalidateAll, so the
 * first binding pass always runs; a null Colors leaves both values at 0.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class TicketReservationOrdersHeaderBindingImpl extends TicketReservationOrdersHeaderBinding  {

    /**
     * With no included layouts and no id-only views, mapBindings finds the root and the title
     * through their binding tags alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0 of the bindings array; executeBindings gives it the groupedBackground color.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TicketReservationOrdersHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array, root at 0 and title at 1, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TicketReservationOrdersHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the Colors object, registered in slot
        // 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags are cleared once the views are mapped, and setRootTag then ties the root view
        // to this binding.
        this.mboundView0.setTag(null);
        this.ticketReservationOrdersHeaderTitle.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value with the
                // invalidate bit alone. Both bits lead to the same work in executeBindings, so a
                // pending 0x1 that is dropped here loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet applied. It is read under the same lock the
            // setters write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result is true only for BR.colors; any other id returns false, which tells the
        // caller this layout has no such variable.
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
        // Slot 0 drops the previous Colors and observes the new one, so its change events arrive
        // in onFieldChange as localFieldId 0; passing null just stops observing.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding's own colors property are told first, then a pass of
        // executeBindings is scheduled.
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
        // Only a whole-object change (BR._all) marks the binding dirty; a change reported for a
        // single property id returns false and triggers no rebind.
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
        // The flags are copied and cleared in one locked step. A setter running during this pass
        // therefore sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int textColorSecondary = 0;
        int groupedBackground = 0;

        // The 0x3 mask covers the colors bit and the invalidate bit. For example, after setColors
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the colors are re-read.
        if ((dirtyFlags & 0x3L) != 0) {


                // When colors is null, both ints stay 0, which as an ARGB color is fully
                // transparent.
                if (colors != null) {
                    groupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setBackground takes a Drawable, so the color int is wrapped first.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(groupedBackground));
            this.ticketReservationOrdersHeaderTitle.setTextColor(textColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
