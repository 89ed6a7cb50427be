/*
 * Keeps the section header's root background and title text color in step with a Colors object.
 * setColors, or a whole-object change on the observed Colors, sets bit 0x1, and invalidateAll sets
 * bit 0x2, each followed by a rebind request. executeBindings copies and clears the flags under
 * the lock and, when either bit is set, reads groupedBackground and textColorTertiary and applies
 * them. The constructor maps two tagged views and calls invalidateAll last, so the first pass
 * always runs.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class TicketReservationOrdersSectionHeaderBindingImpl extends TicketReservationOrdersSectionHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0; it receives the groupedBackground color as its background.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TicketReservationOrdersSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped from tags: root at 0 and title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TicketReservationOrdersSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observed slot is needed, slot 0 for Colors.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketReservationOrdersSectionHeaderTitle.setTag(null);
        setRootTag(root);
        // This runs after every view field is assigned, so the first rebind works on complete
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets just the invalidate bit. Since 0x2 & 0x3 = 0x2, the next pass
                // re-applies both colors.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag word is read under the same lock that every writer uses.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This returns true only for BR.colors, and false for any other variable id.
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
        // Slot 0 switches observation from the previous Colors to this one; null just stops
        // observing.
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
        // Only slot 0 is registered, so any other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a BR._all event marks the binding dirty; changes to single properties are ignored.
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
        // The flags are copied and reset atomically, so a concurrent setter's bit lands in the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int textColorTertiary = 0;
        int groupedBackground = 0;

        // Example: after setColors dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so both colors are looked
        // up.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null colors, both values remain 0 and come out transparent.
                if (colors != null) {
                    groupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    textColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The color is converted to a drawable because setBackground expects one.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(groupedBackground));
            this.ticketReservationOrdersSectionHeaderTitle.setTextColor(textColorTertiary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
