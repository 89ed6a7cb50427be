/*
 * Paints the ticket header layout from a Colors object and a LocalizableStrings object: the
 * backgrounds and the description's styling come from colors, and the section title text comes
 * from strings. The setters and whole-object notices from the observed objects each OR a dedicated
 * bit into mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, then
 * reads and applies only the groups whose mask matches. invalidateAll sets a third bit that
 * matches both groups, and construction ends with it so the first pass sets everything.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class DrareLioTicketsHeaderBindingImpl extends DrareLioTicketsHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DrareLioTicketsHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three entries: the root LinearLayout at index 0, the description at 1 and the section
        // title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DrareLioTicketsHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, 0 for colors and 1 for strings, which the setters fill through
        // updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.drareLioHeaderDescription.setTag(null);
        this.drareLioHeaderSectionTitle.setTag(null);
        setRootTag(root);
        // Last, because the pass it schedules uses every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both 0x5 and 0x6, so the next pass refreshes colors and text
                // together.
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
        // Unknown variable ids return false and change nothing.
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
        // Moves the slot 0 listener to the new Colors, so notices from the old one stop marking
        // this binding dirty.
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
        // Same pattern as setColors, but with slot 1 and bit 0x2.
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
        // Each case matches the slot used in updateRegistration; any other slot returns false.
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
        // Only a whole-object notice sets the strings bit; specific property notices return false.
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
            // Clearing inside the lock means bits set by a concurrent setter after this point
            // survive until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsWindowBackgroundTint = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsWindowBackground = 0;
        java.lang.String stringsTicketRegistrationTicketsSectionTitle = null;

        // Example: after setColors alone the flags are 0x1; 0x1 & 0x5 is 1, so the three colors
        // are read, and 0x1 & 0x6 is 0, so the title text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null colors, all three ints stay 0, and both backgrounds and the
                // description text color are set from 0.
                if (colors != null) {
                    // read colors.getColor(context, "windowBackgroundTint")
                    colorsWindowBackgroundTint = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    // read colors.getColor(context, "windowBackground")
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.getString("ticket_registration_tickets_section_title", context)
                    stringsTicketRegistrationTicketsSectionTitle = strings.getString("ticket_registration_tickets_section_title", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The root and the section title share windowBackground, so the title blends into the
            // header.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsWindowBackground));
            // The description gets its background from windowBackgroundTint through the app's own
            // adapter, not a plain color drawable.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.drareLioHeaderDescription, colorsWindowBackgroundTint);
            // Only the description's text color is set; this binding never sets its text.
            this.drareLioHeaderDescription.setTextColor(colorsTextColorSecondary);
            ViewBindingAdapter.setBackground(this.drareLioHeaderSectionTitle, Converters.convertColorToDrawable(colorsWindowBackground));
        }
        // Runs for the strings bit or the invalidateAll bit, never for a colors-only change.
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null strings object, stringsTicketRegistrationTicketsSectionTitle stays null and the title text is set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drareLioHeaderSectionTitle, stringsTicketRegistrationTicketsSectionTitle);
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
