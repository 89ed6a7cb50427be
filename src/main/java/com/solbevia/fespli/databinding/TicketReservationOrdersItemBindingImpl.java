/*
 * Applies three colors from a Colors object to the order item layout: the root FrameLayout's
 * background and the detail and title text colors. setColors, or a whole-object change on the
 * observed Colors, sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots and
 * clears the flags under the lock, then reads and applies all three colors when either bit is set.
 * The settings item background view is mapped by id and handed to the base class, but it is never
 * colored here.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class TicketReservationOrdersItemBindingImpl extends TicketReservationOrdersItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id-only view takes slot 3, after the three tagged views (root 0, title 1, detail 2),
        // which is why mapBindings is asked for four slots.
        sViewsWithIds.put(R.id.settings_item_background, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TicketReservationOrdersItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TicketReservationOrdersItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: background (slot 3), detail (slot 2),
        // then title (slot 1).
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the tagged views have their tags cleared; settingsItemBackground was found by id
        // and is left as it is.
        this.ticketReservationOrdersItemDetail.setTag(null);
        this.ticketReservationOrdersItemTitle.setTag(null);
        setRootTag(root);
        // This must come last, so the first pass sees every view field set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones start value with the invalidate bit. The 0x3 check in
                // executeBindings then still runs the full pass: 0x2 & 0x3 = 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending. The check holds the lock that setColors and
        // onChangeColors write under.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.colors is accepted; other ids return false.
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
        // The new Colors is observed in slot 0 in place of the old one, so its change events reach
        // onFieldChange; null simply clears the slot.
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
        // localFieldId is the slot passed to updateRegistration, and only slot 0 is used here.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only the BR._all event dirties the binding; other property ids return false and schedule
        // nothing.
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
            // The snapshot and the reset happen together under the lock, so a bit set by a
            // concurrent setter goes into the next pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mColors is read once into a local, so all three lookups use the same object even if
        // setColors replaces it meanwhile.
        com.solbevia.fespli.model.Colors colors = mColors;
        int textColorTertiary = 0;
        int textColorSecondary = 0;
        int secondaryGroupedBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null colors leaves all three ints at 0, so the background and both text colors
                // become transparent.
                if (colors != null) {
                    textColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    secondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    textColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The color int is wrapped as a drawable because setBackground expects a Drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(secondaryGroupedBackground));
            this.ticketReservationOrdersItemDetail.setTextColor(textColorTertiary);
            this.ticketReservationOrdersItemTitle.setTextColor(textColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
