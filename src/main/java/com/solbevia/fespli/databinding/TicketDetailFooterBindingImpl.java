/*
 * Drives the footer's background, the alert text color, and the description's color and text from
 * a Colors object and a LocalizableStrings object. Each setter registers its object for change
 * notifications, sets its own dirty bit (0x1 for colors, 0x2 for strings) and requests a rebind;
 * invalidateAll sets 0x4. executeBindings takes the mask, runs the color step when the mask meets
 * 0x5 and the text step when it meets 0x6. As a result, a strings change alone never recolors the
 * views, and a colors change alone never resets the text.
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

public class TicketDetailFooterBindingImpl extends TicketDetailFooterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public TicketDetailFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 is the alert and 2 is the description. All are found by
        // tag, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TicketDetailFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for colors and 1 for strings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ticketDetailFooterAlert.setTag(null);
        this.ticketDetailFooterTicketDescription.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x4, which passes both the 0x5 and the 0x6 tests, so both the
        // colors and the text are filled.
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
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Registers under slot 1 so that later whole-object changes of the strings reach
        // onChangeStrings.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any other slot id falls through and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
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
                    // Marks only the text dirty. For example, flags of 0x2 pass the 0x6 test and
                    // fail the 0x5 test.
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
            // The mask is read and cleared under the lock, so a setter that runs during binding
            // sets new bits for a later pass.
            mDirtyFlags = 0;
        }
        int colorsGroupedBackground = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorAlert = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsTicketDetailTicketDescription = null;
        int colorsTextColorSecondary = 0;
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null Colors, all three colors stay 0, which is transparent.
                if (colors != null) {
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    colorsColorAlert = colors.getColor(getRoot().getContext(), "colorAlert");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (strings != null) {
                    // The key is resolved with the root view's context. With a null
                    // LocalizableStrings, the text passed on stays null.
                    stringsTicketDetailTicketDescription = strings.getString("ticket_detail_ticket_description", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(colorsGroupedBackground));
            this.ticketDetailFooterAlert.setTextColor(colorsColorAlert);
            this.ticketDetailFooterTicketDescription.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Values are computed first and views written afterwards, and each write is guarded by
            // the same mask as its inputs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ticketDetailFooterTicketDescription, stringsTicketDetailTicketDescription);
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
