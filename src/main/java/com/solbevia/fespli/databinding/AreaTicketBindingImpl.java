/*
 * Binds Colors to the area ticket layout's text views, using a tertiary colour for labels and a
 * secondary colour for values and names. setColors, or a notifyChange on the watched Colors
 * object, sets bit 0x1 of mDirtyFlags, and invalidateAll sets 0x4. executeBindings takes the bits
 * under the same lock and rewrites the colours. Only Colors feeds the views: every test in
 * executeBindings uses the mask 0x5, built from the colors and invalidation bits.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class AreaTicketBindingImpl extends AreaTicketBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no binding expression to slots 6 to 9; the bound views in
        // slots 0 to 5 are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.area_ticket_header_image, 6);
        sViewsWithIds.put(R.id.area_ticket_area_container, 7);
        sViewsWithIds.put(R.id.area_ticket_area_icon, 8);
        sViewsWithIds.put(R.id.area_ticket_logo_image, 9);
    }
    // variables
    private long mDirtyFlags = -1L;

    public AreaTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, one past the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AreaTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for Colors and 1 for Strings, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.areaTicketAreaLabel.setTag(null);
        this.areaTicketAreaValue.setTag(null);
        this.areaTicketContainer.setTag(null);
        this.areaTicketName.setTag(null);
        this.areaTicketTicketTypeLabel.setTag(null);
        this.areaTicketTicketTypeName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses 0x4 because bits 0x1 and 0x2 belong to the two variables; every mask in
                // executeBindings includes 0x4, so all values are reapplied.
                mDirtyFlags = 0x4L;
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
        // Returns false for ids other than BR.colors and BR.strings.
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener to the new Colors object in slot 0, so its notifyChange calls
        // reach onChangeColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // ORs so that pending bits for strings or invalidation are kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observed slot; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) counts; a single property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
            // Copies and clears the flags in one locked step, so a change during binding sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stay 0, fully transparent, when colors is null.
        int colorsTertiaryText = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryText = 0;

        // 0x5 is colors (0x1) plus invalidation (0x4); flags of 0x2 alone give 0x2 & 0x5 = 0, so
        // no colour is read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read Colors.getColor(root.getContext(), "textColorTertiary")
                    colorsTertiaryText = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read Colors.getColor(root.getContext(), "textColorSecondary")
                    colorsSecondaryText = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Labels take the tertiary colour; the area value, ticket name and ticket type name
            // take the secondary one.
            this.areaTicketAreaLabel.setTextColor(colorsTertiaryText);
            this.areaTicketAreaValue.setTextColor(colorsSecondaryText);
            this.areaTicketName.setTextColor(colorsSecondaryText);
            this.areaTicketTicketTypeLabel.setTextColor(colorsTertiaryText);
            this.areaTicketTicketTypeName.setTextColor(colorsSecondaryText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
