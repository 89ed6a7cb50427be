/*
 * Keeps a section header's title text color in step with a Colors object. Setting the colors
 * variable sets a bit in mDirtyFlags and requests a rebind, and so does a whole-object change
 * reported by that object. executeBindings later takes and clears those bits under the lock, reads
 * the "textColorSecondary" color, and writes it to the title. invalidateAll sets its own bit, so
 * the first pass after construction runs even before any colors are given.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ReservationOrderBatchSectionHeaderBindingImpl extends ReservationOrderBatchSectionHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icon is located by resource ID, into slot 2 of the bindings array. The root
        // (slot 0) and title (slot 1) are filled from the layout's binding tags, which the
        // constructor then clears with setTag(null).
        sViewsWithIds.put(R.id.reservation_order_batch_section_header_icon, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ReservationOrderBatchSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, one slot per view: root, title and icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ReservationOrderBatchSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: only the colors object is observed, at local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reservationOrderBatchSectionHeaderTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending colors bit is overwritten.
                // Nothing is lost, because 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending. The flags are read under the same lock that
            // setColors and onChangeColors write under.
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
            // A value of the wrong type throws ClassCastException here. An unknown id falls to the
            // else branch and returns false.
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers a listener on the new object under local field 0, so that object's change
        // notices reach case 0 of onFieldChange.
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
        // Only a whole-object notice (BR._all) marks colors dirty. A change of one named property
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed in one locked step. A setColors on another thread
            // after this point therefore leaves its bit for the next pass rather than losing it.
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x3 is the colors bit 0x1 plus the invalidate-all bit 0x2. For example, after the
        // constructor dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the color is read and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null colors, colorsTextColorSecondary stays 0, so the title gets color 0 and is not left at
                // its previous color.
                if (colors != null) {
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.reservationOrderBatchSectionHeaderTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
