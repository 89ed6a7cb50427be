/*
 * Implements the name_ticket binding: it locates seven views, then recolours the category, name
 * and type text views from a Colors palette whenever dirty flags call for it. Three flag bits
 * exist, for colors (0x1), strings (0x2) and invalidate-all (0x4), and executeBindings acts only
 * when the colors bit or the invalidate-all bit is set. setColors registers the palette in
 * observable slot 0 and requests a rebind, while setStrings only stores its value.
 */
package com.solbevia.fespli.databinding;

import android.graphics.drawable.Drawable;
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
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class NameTicketBindingImpl extends NameTicketBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Type container, check and disclosure are reached by id into slots 4 to 6; slots 0 to 3
        // come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name_ticket_type_container, 4);
        sViewsWithIds.put(R.id.name_ticket_check, 5);
        sViewsWithIds.put(R.id.name_ticket_disclosure, 6);
    }

    public NameTicketBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 container, 1 type, 2 category, 3 name, then 4 to 6 from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NameTicketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are declared, 0 for the palette and 1 for the strings, matching the
        // two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[4]
            );
        // Only the tagged views have their tags cleared; check, disclosure and type container were
        // found by id.
        this.nameTicketCategory.setTag(null);
        this.nameTicketContainer.setTag(null);
        this.nameTicketName.setTag(null);
        this.nameTicketType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate-all bit is 0x4 here because two variable bits sit below it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; the field starts as all ones, so this holds from
            // construction until the first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Recognises the colors and strings ids; any other id returns false.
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
        // Only stores the value: unlike setColors it registers no observer, sets no dirty flag and
        // requests no rebind.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                // A change notification in slot 1 is routed to the strings handler, which sets bit
                // 0x2.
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Example: if only this bit is set, the flags are 0x2 and 0x2 & 0x5 is 0, so
                    // executeBindings changes no view.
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
        int colorsTertiaryGroupedBackground = 0;
        // Snapshot of the palette, so the whole pass uses one palette.
        Colors colors = mColors;
        Drawable nameTicketCategoryBackground = null;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 is colors (0x1) plus invalidate-all (0x4); the strings bit 0x2 is left out, and
        // nothing in this pass reads the strings.
        if ((dirtyFlags & 0x5L) != 0) {
                // colors stay 0 while no palette is set
                if (colors != null) {
                    colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }

                // The category's background is a drawable made from the tertiary grouped
                // background colour; with no palette that colour is 0, which has zero alpha.
                nameTicketCategoryBackground = Converters.convertColorToDrawable(colorsTertiaryGroupedBackground);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All three text views take the same secondary text colour; only the category also
            // gets a background.
            this.nameTicketCategory.setTextColor(colorsTextColorSecondary);
            ViewBindingAdapter.setBackground(this.nameTicketCategory, nameTicketCategoryBackground);
            this.nameTicketName.setTextColor(colorsTextColorSecondary);
            this.nameTicketType.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
