/*
 * Drives the id_ticket views from a Colors object. A new or changed Colors sets a dirty bit and
 * requests a rebind; executeBindings then takes the bits, looks up three named colors and applies
 * them to four text views and one background. mDirtyFlags holds 0x1 for colors, 0x2 for strings
 * and 0x4 for a full refresh, and each method touches it under the object's lock.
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
import com.solbevia.fespli.model.LocalizableStrings;

public class IdTicketBindingImpl extends IdTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 5 to 9 are found by view id; slots 0 to 4 are found by binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_ticket_icon, 5);
        sViewsWithIds.put(R.id.id_ticket_type_container, 6);
        sViewsWithIds.put(R.id.id_ticket_detail_text, 7);
        sViewsWithIds.put(R.id.id_ticket_check, 8);
        sViewsWithIds.put(R.id.id_ticket_disclosure, 9);
    }

    public IdTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private IdTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 gives two listener slots: 0 for colors and 1 for strings. Array slot 0 is the
        // root; slots 1 to 4 are the type, category, id label and id value text.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.idTicketCategory.setTag(null);
        this.idTicketContainer.setTag(null);
        this.idTicketIdLabel.setTag(null);
        this.idTicketIdValue.setTag(null);
        this.idTicketType.setTag(null);
        // Links the root to this binding, then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4 alone, which overwrites the all-ones start value during construction; 0x4 falls in
     * the 0x5 mask, so the next pass reapplies colors even when mColors is unchanged.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Also true for a lone 0x2, which executeBindings clears without touching a view.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unknown ids return false; a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the listener to the new object, or drops it for null, before the
     * field changes. Then 0x1 is marked, observers hear of the colors property and a rebind is
     * scheduled.
     */
    @Override
    public void setColors(@Nullable Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    /**
     * Only stores the value: no dirty bit, listener or rebind follows.
     */
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notice marks colors dirty; single-property changes return false.
     */
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is outside the 0x5 mask, so this alone changes no view.
     */
    private boolean onChangeStrings(LocalizableStrings StringsObj, int fieldId) {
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
        // Taking and clearing the bits in one locked step means a change made during the pass gets
        // its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Without a Colors object these stay 0, a transparent color.
        int colorsTextColorTertiaryGetRootContext = 0;
        int colorsTertiaryGroupedBackgroundGetRootContext = 0;
        int colorsTextColorSecondaryGetRootContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        // localize variables for thread safety

        if ((dirtyFlags & 0x5L) != 0) {



                // Example: after construction the bits are 0x4, 0x4 & 0x5 is nonzero, and a set
                // Colors yields three values for the root view's context.
                if (colors != null) {
                    // read colors.textColorTertiary
                    colorsTextColorTertiaryGetRootContext = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.tertiaryGroupedBackground
                    colorsTertiaryGroupedBackgroundGetRootContext = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    // read colors.textColorSecondary
                    colorsTextColorSecondaryGetRootContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // The secondary text color serves category, id value and type; the tertiary one goes only
        // to the id label.
        if ((dirtyFlags & 0x5L) != 0) {

            this.idTicketCategory.setTextColor(colorsTextColorSecondaryGetRootContext);
            ViewBindingAdapter.setBackground(this.idTicketCategory, Converters.convertColorToDrawable(colorsTertiaryGroupedBackgroundGetRootContext));
            this.idTicketIdLabel.setTextColor(colorsTextColorTertiaryGetRootContext);
            this.idTicketIdValue.setTextColor(colorsTextColorSecondaryGetRootContext);
            this.idTicketType.setTextColor(colorsTextColorSecondaryGetRootContext);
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
