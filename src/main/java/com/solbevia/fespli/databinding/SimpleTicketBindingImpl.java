/*
 * Applies Colors lookups to the simple ticket layout's labels, category background and icon tint.
 * Setting colors registers it for observation, marks bit 0x1 in mDirtyFlags and requests a rebind.
 * Later executeBindings snapshots and clears the bits and repaints when the colors or full-refresh
 * bit is set. Strings are stored but take no part in the repaint, and the check and disclosure
 * images are captured but never painted.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

public class SimpleTicketBindingImpl extends SimpleTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views carry no binding expressions, so mapBindings finds them by id and stores
        // them at fixed slots 6 and 7 instead of by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.simple_ticket_check, 6);
        sViewsWithIds.put(R.id.simple_ticket_disclosure, 7);
    }

    public SimpleTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: indices 0 to 5 come from tagged views and 6 and 7 from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SimpleTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: agency is 4, category 3, container 0, icon
        // 1, name 5, type 2.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // Only the tagged views have their tags cleared; the two id-found images never had a
        // binding tag.
        this.simpleTicketAgency.setTag(null);
        this.simpleTicketCategory.setTag(null);
        this.simpleTicketContainer.setTag(null);
        this.simpleTicketIcon.setTag(null);
        this.simpleTicketName.setTag(null);
        this.simpleTicketType.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass paints every colored view, even before any
        // Colors is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with the single full-refresh bit, which already covers
                // all of them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left to do.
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

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves change observation from the old Colors to the new one in slot 0; property events
        // then arrive via onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Stores the reference only; no dirty bit and no rebind follow, so views are not touched.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id matches the index passed to updateRegistration, 0 for colors, so each event
        // reaches the right handler.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only an all-properties event marks work; a single-property event returns false and
        // triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
            // Read and reset are atomic, so a setter running alongside cannot have its bit wiped
            // before the views use it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors Colors = mColors;
        int colorAccent = 0;
        int textColorSecondary = 0;
        int tertiaryGroupedBackground = 0;

        // 0x5 combines the colors bit 0x1 and the full-refresh bit 0x4. After invalidateAll, flags
        // are 0x4, and 0x4 & 0x5 is nonzero, so all three colors are looked up.
        if ((dirtyFlags & 0x5L) != 0) {
                // With no Colors bound, all three values stay 0 and the views get transparent
                // text, tint and background.
                if (Colors != null) {
                    tertiaryGroupedBackground = Colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    textColorSecondary = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                    colorAccent = Colors.getColor(getRoot().getContext(), "colorAccent");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.simpleTicketAgency.setTextColor(colorAccent);
            this.simpleTicketCategory.setTextColor(textColorSecondary);
            // The category label gets a ColorDrawable background of the tertiary grouped color, so
            // the text sits on a filled chip.
            ViewBindingAdapter.setBackground(this.simpleTicketCategory, Converters.convertColorToDrawable(tertiaryGroupedBackground));
            // The icon is tinted with the same secondary text color as the name, type and category
            // labels.
            ColorBindingAdapter.setTint(this.simpleTicketIcon, textColorSecondary);
            this.simpleTicketName.setTextColor(textColorSecondary);
            this.simpleTicketType.setTextColor(textColorSecondary);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
