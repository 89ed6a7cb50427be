/*
 * Concrete binding for the orderable payment row. It observes the Colors model, records what
 * changed as bits in mDirtyFlags, and on executeBindings copies three named colors into the row
 * background, the icon tint and six text colors. setColors and the change callbacks only set bits,
 * and setColors also requests a rebind. The runtime later calls executeBindings, which takes and
 * clears the bits under the object lock and applies colors when the colors bit or the
 * full-invalidation bit is set. Drawables is stored by its setter, but no binding step reads it.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public class TicketOrderPaymentOrderableBindingImpl extends TicketOrderPaymentOrderableBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings locates the eight views only through the binding tags they
        // carry in the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TicketOrderPaymentOrderableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array: slot 0 is the root LinearLayout and slots 1 to 7
        // are the tagged child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TicketOrderPaymentOrderableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local field slots, 0 for drawables and 1 for colors, matching onFieldChange.
        // The array slots are passed in the superclass parameter order, for example bindings[2] is
        // the title but is passed last.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the marker mapBindings used to find that view. setRootTag then
        // stores this binding on root, so a later bind() on the same view returns it.
        this.mboundView0.setTag(null);
        this.ticketOrderPaymentOrderableIcon.setTag(null);
        this.ticketOrderPaymentOrderableSecondaryLabel.setTag(null);
        this.ticketOrderPaymentOrderableSecondaryValue.setTag(null);
        this.ticketOrderPaymentOrderableSubtitle.setTag(null);
        this.ticketOrderPaymentOrderableTertiaryLabel.setTag(null);
        this.ticketOrderPaymentOrderableTertiaryValue.setTag(null);
        this.ticketOrderPaymentOrderableTitle.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views get their colors before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This replaces the all-ones starting value, and 0x4
                // alone is enough because executeBindings treats it like a colors change through
                // the 0x6 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the drawables bit 0x1 that executeBindings
            // never acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare, so the caller knows the
        // value was not taken. An object of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            setDrawables((Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawables(@Nullable Drawables Drawables) {
        // Only stores the reference. It registers no observer, sets no dirty bit and requests no
        // rebind.
        this.mDrawables = Drawables;
    }
    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves the slot-1 observer from the previous colors object to the new one, with nothing
        // attached for null. Later changes inside it arrive at onFieldChange with localFieldId 1.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the flags in
            // a locked step of its own.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by its slot, 0 for drawables and 1 for colors. An unknown
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Any single property id returns
        // false, so nothing is scheduled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The color locals start at 0. If colors is null they stay 0, which in ARGB is fully
        // transparent, so the background and all six texts become transparent.
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x6 covers the colors bit and the full-invalidation bit. For example, after
        // invalidateAll the flags are 0x4, and 0x4 & 0x6 = 0x4, so the colors are read. A
        // drawables-only change leaves 0x1, and 0x1 & 0x6 = 0, so nothing is read.
        if ((dirtyFlags & 0x6L) != 0) {

                // Each color is looked up by its key through the root view's Context.
                if (colors != null) {
                    // read colors.textColorTertiary
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The background is set from secondaryGroupedBackground, wrapped as a drawable. The
            // icon tint, the title and the four label and value texts use textColorSecondary, and
            // only the subtitle uses textColorTertiary.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.ticketOrderPaymentOrderableIcon, colorsTextColorSecondary);
            this.ticketOrderPaymentOrderableSecondaryLabel.setTextColor(colorsTextColorSecondary);
            this.ticketOrderPaymentOrderableSecondaryValue.setTextColor(colorsTextColorSecondary);
            this.ticketOrderPaymentOrderableSubtitle.setTextColor(colorsTextColorTertiary);
            this.ticketOrderPaymentOrderableTertiaryLabel.setTextColor(colorsTextColorSecondary);
            this.ticketOrderPaymentOrderableTertiaryValue.setTextColor(colorsTextColorSecondary);
            this.ticketOrderPaymentOrderableTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): null
    flag mapping end*/
}
