/*
 * Applies two Colors entries to a reservation card: colorPrimary fills the card background view
 * and textColorPrimary colors the title and subtitle text. Construction maps six view slots,
 * passes five to the parent and keeps the root CardView, then sets the initial dirty bit.
 * setColors and whole-object change events from the registered Colors set the colors bit and
 * request a rebind. executeBindings then clears the bits under the lock and applies the colors.
 * After construction, every access to mDirtyFlags holds this instance's lock.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class ReservationsReservationBindingImpl extends ReservationsReservationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are the two views found through this id map; slots 0 to 3 come from the
        // layout's other views.
        sViewsWithIds.put(R.id.reservations_reservation_background, 4);
        sViewsWithIds.put(R.id.reservations_reservation_image, 5);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ReservationsReservationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots, indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ReservationsReservationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is the root CardView; it is not passed to the parent constructor, so it is kept
        // here.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.reservationsReservationCardBg.setTag(null);
        this.reservationsReservationSubtitle.setTag(null);
        this.reservationsReservationTitle.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass paints colors even if setColors is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any bits with 0x2, which still passes the 0x3 test in executeBindings.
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
        // Registers the new Colors as local field 0 so its changes arrive in onFieldChange.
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
        // Only BR._all notifications mark colors dirty; an event for a single property returns
        // false and leaves the card unchanged.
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
        // Snapshot and clear under the lock so bits set during this pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors.getColor(getRoot().getContext(), "colorPrimary")
            int colorsColorPrimary = 0;
            // read colors.getColor(getRoot().getContext(), "textColorPrimary")
            int colorsTextColorPrimary = 0;

            // A null Colors leaves both values at 0, so the card background and text get a fully
            // transparent color.
            if (colors != null) {
                // read colors.getColor(getRoot().getContext(), "colorPrimary")
                colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                // read colors.getColor(getRoot().getContext(), "textColorPrimary")
                colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, after setColors the dirty bits give 0x1 & 0x3 = 0x1, so all three views
            // are recolored together; no view is updated alone.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationsReservationCardBg, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsColorPrimary));
            this.reservationsReservationSubtitle.setTextColor(colorsTextColorPrimary);
            this.reservationsReservationTitle.setTextColor(colorsTextColorPrimary);
        }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
