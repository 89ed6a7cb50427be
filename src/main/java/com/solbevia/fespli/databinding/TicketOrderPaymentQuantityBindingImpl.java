/*
 * Concrete binding for the quantity row. It observes the Colors model, records changes as bits in
 * mDirtyFlags, and in executeBindings sets the root LinearLayout background from the
 * secondaryGroupedBackground color. The title, minus, count and plus views are mapped by id but
 * not written here, and the strings model is stored without being read. setColors sets a bit and
 * requests a rebind. executeBindings takes and clears the bits under the lock and repaints when
 * the colors or full-invalidation bit is set.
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

public class TicketOrderPaymentQuantityBindingImpl extends TicketOrderPaymentQuantityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array: title 1, minus 2, count 3, plus 4.
        // The root takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_order_payment_quantity_title, 1);
        sViewsWithIds.put(R.id.ticket_order_payment_quantity_minus, 2);
        sViewsWithIds.put(R.id.ticket_order_payment_quantity_count, 3);
        sViewsWithIds.put(R.id.ticket_order_payment_quantity_plus, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TicketOrderPaymentQuantityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TicketOrderPaymentQuantityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order count, minus, plus, title, so
        // bindings[3] comes first. The 2 local field slots are 0 for colors and 1 for strings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the root carried a binding tag. Clearing it and calling setRootTag lets a later
        // bind() on this view find this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping the all-ones starting value. 0x4 passes the
                // 0x5 mask, so the next pass repaints the background.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is pending, including the strings bit 0x2 that executeBindings ignores.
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
        // Moves the slot-0 observer from the old colors object to the new one, with none for null,
        // so its change callbacks arrive as localFieldId 0.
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
        // Only stores the reference, with no dirty bit and no rebind request.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes observer callbacks by slot, 0 for colors and 1 for strings. Any other slot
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
        // Only BR._all marks the bit. A single-property change returns false and schedules
        // nothing.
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
        // Snapshots and clears the flags in one locked step, so a change during the pass is kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null colors the background value stays 0, which is fully transparent in ARGB.
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;

        // Mask 0x5 selects the colors bit 0x1 and the full-invalidation bit 0x4. For example,
        // flags 0x4 from invalidateAll give 0x4 & 0x5 = 0x4, so the color is read, while flags 0x2
        // from a strings change give 0 and skip it.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The int color is wrapped as a drawable and set as the root row's background.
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
