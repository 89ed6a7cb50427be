/*
 * Concrete section-header binding that colors the root LinearLayout and both TextViews from one
 * Colors object. Three view slots are mapped from binding tags, with the title at 1 and the
 * subtitle at 2, and the single local field, colors, uses slot 0. setColors and change callbacks
 * raise flag 0x1, and invalidateAll sets flag 0x2. executeBindings runs its lookups and view
 * updates when either flag is set.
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

public class TicketOrderablesSectionHeaderBindingImpl extends TicketOrderablesSectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TicketOrderablesSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the view slot count for mapBindings; the super call below passes 1, the count
        // of observed variables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketOrderablesSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] fills the subtitle parameter and bindings[1] the title, because the parent
        // constructor lists the subtitle first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ticketOrderablesSectionHeaderSubtitle.setTag(null);
        this.ticketOrderablesSectionHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the whole-layout flag is 0x2, since only one variable flag (0x1) comes
                // before it.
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
        // Only colors is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registering in slot 0 sends later changes from this object to onChangeColors; null drops
        // the previous registration.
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
        // Only fieldId BR._all raises flag 0x1; other ids return false.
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
        // Reading and zeroing under the lock keeps any flags set during the pass for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        // These stay 0 when colors is null, giving a transparent background and transparent text.
        int colorsUtilInt0GroupedBackgroundGetRootContext = 0;
        int colorsUtilInt0TextColorTertiaryGetRootContext = 0;
        int colorsUtilInt0TextColorSecondaryGetRootContext = 0;

        // Mask 0x3 covers both flags; after the constructor's invalidateAll, 0x2 & 0x3 = 0x2, so
        // the first pass runs even before setColors is called.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    colorsUtilInt0GroupedBackgroundGetRootContext = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // The subtitle gets the textColorTertiary key and the title gets
                    // textColorSecondary.
                    colorsUtilInt0TextColorTertiaryGetRootContext = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsUtilInt0TextColorSecondaryGetRootContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsUtilInt0GroupedBackgroundGetRootContext));
            this.ticketOrderablesSectionHeaderSubtitle.setTextColor(colorsUtilInt0TextColorTertiaryGetRootContext);
            this.ticketOrderablesSectionHeaderTitle.setTextColor(colorsUtilInt0TextColorSecondaryGetRootContext);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
