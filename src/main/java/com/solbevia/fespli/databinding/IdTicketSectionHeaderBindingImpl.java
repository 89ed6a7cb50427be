/*
 * Keeps the id_ticket_section_header views in step with a Colors object. setColors and
 * whole-object change notices set bit 0x1, and invalidateAll sets 0x2. requestRebind leads to
 * executeBindings, which clears the bits and, if either was set, resolves three named colors. The
 * secondary text color goes to the title, id label and category; tertiaryGroupedBackground fills
 * the category and groupedBackground fills the root layout.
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

public class IdTicketSectionHeaderBindingImpl extends IdTicketSectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon alone is located by id, in slot 4; slots 0 to 3 are the views carrying binding
        // tags.
        sViewsWithIds.put(R.id.id_ticket_section_header_icon, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IdTicketSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IdTicketSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Listener slot count 1, slot 0 being colors. Array order: 0 root, 1 id label, 2 title, 3
        // category, 4 icon.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.idTicketSectionHeaderCategory.setTag(null);
        this.idTicketSectionHeaderIdLabel.setTag(null);
        this.idTicketSectionHeaderTitle.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // The root is tagged with this binding; then invalidateAll overwrites the all-ones start
        // flags with 0x2 and asks for the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 sits inside the 0x3 mask, so forcing a refresh reapplies colors even with the same
     * Colors.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Anything but BR.colors yields false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-registers listener slot 0 on the new object, or clears it for null, before storing it.
     * Then it marks 0x1, notifies observers of the colors property and requests a rebind.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    /**
     * A BR._all notice marks colors dirty and returns true; a single-property notice returns
     * false.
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

    @Override
    protected void executeBindings() {
        // Reading and zeroing under one lock keeps a change made during the pass for a later one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Until a Colors object is set these stay 0, the transparent color.
        int colorsTextColorSecondaryGetRootContext = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTertiaryGroupedBackgroundGetRootContext = 0;
        int colorsGroupedBackgroundGetRootContext = 0;
        // localize variables for thread safety

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: a forced refresh leaves 0x2, 0x2 & 0x3 is nonzero, and a set Colors
                // supplies three values for the root view's context; a null one leaves all three
                // at 0.
                if (colors != null) {
                    // read colors.textColorSecondary
                    colorsTextColorSecondaryGetRootContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    // read colors.tertiaryGroupedBackground
                    colorsTertiaryGroupedBackgroundGetRootContext = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    // read colors.groupedBackground
                    colorsGroupedBackgroundGetRootContext = colors.getColor(getRoot().getContext(), "groupedBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.idTicketSectionHeaderCategory.setTextColor(colorsTextColorSecondaryGetRootContext);
            ViewBindingAdapter.setBackground(this.idTicketSectionHeaderCategory, Converters.convertColorToDrawable(colorsTertiaryGroupedBackgroundGetRootContext));
            this.idTicketSectionHeaderIdLabel.setTextColor(colorsTextColorSecondaryGetRootContext);
            this.idTicketSectionHeaderTitle.setTextColor(colorsTextColorSecondaryGetRootContext);
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsGroupedBackgroundGetRootContext));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
