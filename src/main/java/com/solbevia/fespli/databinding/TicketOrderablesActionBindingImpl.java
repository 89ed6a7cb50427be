/*
 * Concrete binding that colors the ticket_orderables_action views from the bound Colors. It draws
 * a rounded secondaryGroupedBackground behind the inner LinearLayout, gives the button a
 * colorPrimary tint and textColorPrimary text, and uses textColorSecondary on the title and
 * message. setColors and Colors notifications set dirty bits and request a rebind. executeBindings
 * snapshots and clears the bits under the instance lock and applies the colors when the colors bit
 * or the invalidate-all bit is set. The strings variable is only stored.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class TicketOrderablesActionBindingImpl extends TicketOrderablesActionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout boundView0;
    @NonNull
    private final LinearLayout boundView1;
    /**
     * Bit 0x1 is colors, 0x2 is strings and 0x4 is a full invalidation. The initial -1 has all of
     * them set.
     */
    private long mDirtyFlags = -1L;

    public TicketOrderablesActionBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: 0 root FrameLayout, 1 inner LinearLayout, 2 title, 3 message, 4 button,
        // which is the order the constructor below unpacks.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(
                bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TicketOrderablesActionBindingImpl(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, @NonNull Object[] bindings) {
        // Two local field slots, 0 for colors and 1 for strings, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.boundView0 = (FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.ticketOrderablesActionButton.setTag(null);
        this.ticketOrderablesActionMessage.setTag(null);
        this.ticketOrderablesActionTitle.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views get their colors, or zeros when Colors is null,
        // without any setter call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the invalidate bit is set. executeBindings' 0x5 mask includes it, so every
            // color is applied again.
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
    /**
     * Only stores the reference, with no registration and no dirty bit, so changing strings alone
     * schedules no rebind.
     */
    public void setStrings(@Nullable LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                // Slot 1 arrives here only if a LocalizableStrings was registered there, and
                // setStrings registers nothing.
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
        // Sets bit 0x2, which lies outside the 0x5 mask in executeBindings, so the views are not
        // recolored by it. hasPendingBindings still reports true until the next bind clears it.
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
            mDirtyFlags = 0;
        }
        int aaaalistitemBadgesLayoutBgInt_roundedCorner = 0;
        int textColorPrimaryInt = 0;
        int textColorSecondaryInt = 0;
        int colorPrimaryInt = 0;
        Colors colors = mColors;

        // 0x5 = colors bit 0x1 | invalidate bit 0x4. For example, flags of 0x2 from strings alone
        // give 0x2 & 0x5 = 0, so nothing is read or applied.
        if ((dirtyFlags & 0x5L) != 0) {

            // With null Colors all four ints stay 0, and each view receives the value 0.
            if (colors != null) {
                aaaalistitemBadgesLayoutBgInt_roundedCorner = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                textColorPrimaryInt = colors.getColor(getRoot().getContext(), "textColorPrimary");
                textColorSecondaryInt = colors.getColor(getRoot().getContext(), "textColorSecondary");
                colorPrimaryInt = colors.getColor(getRoot().getContext(), "colorPrimary");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ColorBindingAdapter.setBackgroundRoundRect(this.boundView1, aaaalistitemBadgesLayoutBgInt_roundedCorner);
            this.ticketOrderablesActionButton.setTextColor(textColorPrimaryInt);
            ColorBindingAdapter.setBackgroundTint(this.ticketOrderablesActionButton, colorPrimaryInt);
            this.ticketOrderablesActionMessage.setTextColor(textColorSecondaryInt);
            this.ticketOrderablesActionTitle.setTextColor(textColorSecondaryInt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
