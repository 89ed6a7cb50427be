/*
 * Concrete binding that colors the ticket_orderables_item views from the bound Colors. It uses
 * secondaryGroupedBackground behind the root, tertiaryGroupedBackground behind the category label,
 * textColorSecondary for the label, the title and the icon tint, and textColorTertiary for the
 * subtitle. setColors and Colors notifications set dirty bits and request a rebind.
 * executeBindings snapshots and clears the bits under the instance lock and applies the colors
 * when the colors bit 0x1 or the invalidate-all bit 0x4 is set. The strings variable is stored but
 * drives nothing.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class TicketOrderablesItemBindingImpl extends TicketOrderablesItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no expressions, and mapBindings puts them at the fixed indexes 5 to
     * 7, after the tagged views 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ticket_orderables_item_container, 5);
        sViewsWithIds.put(R.id.ticket_orderables_item_badges, 6);
        sViewsWithIds.put(R.id.ticket_orderables_item_accessory, 7);
    }
    @NonNull
    private final FrameLayout boundView0;
    /**
     * Bit 0x1 is colors, 0x2 is strings and 0x4 is a full invalidation. The initial -1 starts with
     * all of them set.
     */
    private long mDirtyFlags = -1L;

    public TicketOrderablesItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eight slots: 0 root, 1 icon, 2 category label, 3 title, 4 subtitle, and 5 to 7 from
        // sViewsWithIds.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TicketOrderablesItemBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Tags are cleared only on the views that carry expressions. The id-only views in slots 5
        // to 7 are not touched.
        this.idTicketCategory.setTag(null);
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.ticketOrderablesItemIcon.setTag(null);
        this.ticketOrderablesItemSubtitle.setTag(null);
        this.ticketOrderablesItemTitle.setTag(null);
        setRootTag(root);
        // Queues the first bind, so colors are applied, or zeros if Colors stays null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public void setColors(@Nullable Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Only stores the value. With no registration and no dirty bit, a new strings object
        // triggers no rebind.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        // Bit 0x2 lies outside executeBindings' 0x5 mask, so it recolors nothing, yet
        // hasPendingBindings returns true until the next bind.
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
            dirtyFlags = mDirtyFlags;
            // The clear happens inside the same lock as the read, so a bit that setColors sets
            // during the bind survives for the next pass.
            mDirtyFlags = 0;
        }
        int colorsTextColorTertiary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int aaaalistitemBadgesLayoutBgInt_roundedCorner = 0;
        Colors colors = mColors;

        // For example, after setColors the flags are 0x1, and 0x1 & 0x5 = 0x1, so all four colors
        // are read. Flags of 0x2 alone give 0 and skip the block.
        if ((dirtyFlags & 0x5L) != 0) {

            // Null Colors leaves every int at 0. The backgrounds then become ColorDrawables of
            // color 0, which are fully transparent.
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                aaaalistitemBadgesLayoutBgInt_roundedCorner = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.idTicketCategory.setTextColor(colorsTextColorSecondary);
            ViewBindingAdapter.setBackground(this.idTicketCategory, Converters.convertColorToDrawable(colorsTertiaryGroupedBackground));
            // The root gets a flat ColorDrawable, not the rounded background that the action
            // layout draws with the same color.
            ViewBindingAdapter.setBackground(this.boundView0, Converters.convertColorToDrawable(aaaalistitemBadgesLayoutBgInt_roundedCorner));
            ColorBindingAdapter.setTint(this.ticketOrderablesItemIcon, colorsTextColorSecondary);
            this.ticketOrderablesItemSubtitle.setTextColor(colorsTextColorTertiary);
            this.ticketOrderablesItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
