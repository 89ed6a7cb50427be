/*
 * Binds a Colors model to the five views of the ticket detail header (the root, agency, category,
 * icon and type) by reading named colors and applying them as text colors, backgrounds and tints.
 * Two dirty bits drive it: 0x1 marks a new or changed Colors object and 0x2 marks a full
 * invalidation. setColors, onChangeColors and invalidateAll set these bits and ask for a rebind.
 * executeBindings later reads and clears the bits under the object's lock and pushes the colors to
 * the views. The Colors object is watched through observable slot 0, so its whole-object change
 * notices also lead to a rebind.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class TicketDetailHeaderBindingImpl extends TicketDetailHeaderBinding  {

    /**
     * Both tables are null, so mapBindings fills the bindings array only from the layout's binding
     * tags, with no views found by id alone and no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TicketDetailHeaderBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The five slots are index 0 for the root LinearLayout, 1 for the icon, 2 for the type
        // text, 3 for the category text and 4 for the agency text, as the casts in the private
        // constructor show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TicketDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, and the only one, slot 0, holds the Colors
        // object.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The binding tags are needed only while mapBindings finds the views, so they are cleared
        // here and the views' tags are left free.
        this.rootLayout.setTag(null);
        this.ticketDetailHeaderAgency.setTag(null);
        this.ticketDetailHeaderCategory.setTag(null);
        this.ticketDetailHeaderIcon.setTag(null);
        this.ticketDetailHeaderType.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so that the first binding pass runs even before any
        // Colors object is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones value the field starts with, leaving only
                // the full-invalidation bit, which the 0x3 mask in executeBindings still catches.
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
        // Only BR.colors is accepted; any other id returns false, so the caller knows this layout
        // has no such variable.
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
        // Moves the listener in slot 0 from the old object to the new one, so later change notices
        // come from the object that is now bound.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors property changed, then asks for a
        // binding pass.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot; any other index returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notice marks the binding dirty, and a change notice for a single
        // property returns false and is ignored.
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
        // Takes the bits and zeroes them under the lock, so a change that lands while the views
        // are being updated sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null Colors every value stays 0, which as an ARGB color is fully transparent: the
        // text becomes invisible and the backgrounds become ColorDrawable(0).
        int colorsGroupedBackground = 0;
        int colorsTertiaryGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        android.graphics.drawable.Drawable colorsGroupedBackgroundDrawable = null;
        int colorsColorAccent = 0;
        android.graphics.drawable.Drawable colorsTertiaryGroupedBackgroundDrawable = null;

        // Mask 0x3 covers both the Colors bit 0x1 and the invalidation bit 0x2, so either one
        // makes all five colors be read again.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground")
                    colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    // read colors.getColor(getRoot().getContext(), "colorAccent")
                    colorsColorAccent = colors.getColor(getRoot().getContext(), "colorAccent");
                }
            // read colors.getColor(getRoot().getContext(), groupedBackground)
            colorsGroupedBackgroundDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground);
            // read colors.getColor(getRoot().getContext(), tertiaryGroupedBackground)
            colorsTertiaryGroupedBackgroundDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTertiaryGroupedBackground);
        }
        // The same mask guards the writes, so views are touched only on a pass where a color could
        // have changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, colorsGroupedBackgroundDrawable);
            this.ticketDetailHeaderAgency.setTextColor(colorsColorAccent);
            this.ticketDetailHeaderCategory.setTextColor(colorsTextColorSecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ticketDetailHeaderCategory, colorsTertiaryGroupedBackgroundDrawable);
            // The icon takes the secondary text color as its tint and the secondary grouped
            // background as its background tint.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.ticketDetailHeaderIcon, colorsTextColorSecondary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.ticketDetailHeaderIcon, colorsSecondaryGroupedBackground);
            this.ticketDetailHeaderType.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
