/*
 * Concrete binding for the price row. It observes the Colors model, records changes as bits in
 * mDirtyFlags, and in executeBindings paints the root LinearLayout background from the
 * secondaryGroupedBackground color. The title and value views are mapped but never written here,
 * and the strings model is stored without being read. setColors sets a bit and requests a rebind.
 * executeBindings takes and clears the bits under the lock and acts on the colors bit or the
 * full-invalidation bit.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class TicketOrderPaymentPriceBindingImpl extends TicketOrderPaymentPriceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The id table puts the title and value views into slots 1 and 2 of the bindings array by
        // their view ids; the root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_payment_price_title, 1);
        sViewsWithIds.put(R.id.ticket_order_payment_price_value, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TicketOrderPaymentPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: the root plus the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketOrderPaymentPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 local field slots, 0 for colors and 1 for strings, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag, because the children were found by id. Clearing it
        // and calling setRootTag lets a later bind() on this view return this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. This discards the all-ones starting value, and 0x4
                // passes the 0x5 mask in executeBindings, so a full bind repaints the background.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, even the strings bit 0x2 that executeBindings does
            // not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an undeclared variable id. An object of the wrong type fails at the
        // cast.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves the slot-0 observer from the old colors object to the new one, with none for null.
        // Its change callbacks then reach onFieldChange as localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Only stores the reference. It sets no dirty bit and requests no rebind.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes an observer callback by slot, 0 for colors and 1 for strings. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true. A single-property
        // change returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the flags in one locked step, so changes made during the pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If colors is null the background value stays 0, a fully transparent ARGB color.
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;

        // Mask 0x5 covers the colors bit and the full-invalidation bit, but not the strings bit.
        // For example, flags 0x2 after a strings change give 0x2 & 0x5 = 0, so the background is
        // left untouched, while flags 0x1 give 0x1 and repaint it.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // convertColorToDrawable wraps the int color in a drawable so it can be set as the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
