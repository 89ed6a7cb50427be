/*
 * Paints the ticket header from a bound Colors object: root background, label text colors,
 * category chip background and both tints of the action button. setColors registers the object in
 * slot 0, sets bit 0x1 and requests a rebind. invalidateAll sets 0x2. executeBindings snapshots
 * and clears the bits and repaints everything if either bit is set, looking up five named colors
 * from the root view's context.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;

public class SimpleTicketHeaderBindingImpl extends SimpleTicketHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * The root container is kept privately here because the base class exposes no field for it,
     * yet it needs a background color.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public SimpleTicketHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the root, 1 the icon, 2 the type, 3 the category and 4 the agency.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SimpleTicketHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 1 because only Colors is observed.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (FloatingActionButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.simpleTicketHeaderAgency.setTag(null);
        this.simpleTicketHeaderCategory.setTag(null);
        this.simpleTicketHeaderIcon.setTag(null);
        this.simpleTicketHeaderType.setTag(null);
        setRootTag(root);
        // Requests the first full paint so the header is colored as soon as it is laid out.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this layout's full-refresh bit, since only one variable bit exists.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a colors change or full refresh is still waiting for
            // executeBindings.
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
        // Stops observing the previous Colors and starts on the new one, so its later
        // notifications come through onFieldChange slot 0.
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
        // Slot 0 is the only one registered; any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Marks colors dirty only for an all-properties notification and tells the base class a
        // rebind is due.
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
            // Taking and clearing the flags under one lock keeps concurrent setter bits from being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors Colors = mColors;
        int groupedBackground = 0;
        int tertiaryGroupedBackground = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;
        int colorAccent = 0;

        // 0x3 covers both bits, so any pending flag repaints all seven targets at once. A
        // setColors call gives flags 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no Colors bound, every value stays 0, which is transparent for each
                // background, tint and text color.
                if (Colors != null) {
                    groupedBackground = Colors.getColor(getRoot().getContext(), "groupedBackground");
                    tertiaryGroupedBackground = Colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    secondaryGroupedBackground = Colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    textColorSecondary = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                    colorAccent = Colors.getColor(getRoot().getContext(), "colorAccent");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(groupedBackground));
            this.simpleTicketHeaderAgency.setTextColor(colorAccent);
            this.simpleTicketHeaderCategory.setTextColor(textColorSecondary);
            ViewBindingAdapter.setBackground(this.simpleTicketHeaderCategory, Converters.convertColorToDrawable(tertiaryGroupedBackground));
            ColorBindingAdapter.setTint(this.simpleTicketHeaderIcon, textColorSecondary);
            // The icon is tinted with the secondary text color over a secondary grouped
            // background.
            ColorBindingAdapter.setBackgroundTint(this.simpleTicketHeaderIcon, secondaryGroupedBackground);
            this.simpleTicketHeaderType.setTextColor(textColorSecondary);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
