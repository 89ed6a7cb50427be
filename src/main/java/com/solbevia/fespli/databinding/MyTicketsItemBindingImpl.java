/*
 * Implements the my_tickets_item binding by locating its views once, then recolouring them from a
 * Colors palette whenever a dirty flag asks for it. setColors and change notifications from the
 * palette set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock, reads four named colours from the palette with the root's Context,
 * and writes them to the card, icon, text views and the unnamed text view in slot 5. Synchronizing
 * on this keeps a flag set during a pass from being lost.
 */
package com.solbevia.fespli.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;

public class MyTicketsItemBindingImpl extends MyTicketsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Header image and badges have no binding tag, so mapBindings finds them through this
        // id-to-slot table and puts them in slots 8 and 9; slots 0 to 7 come from the views'
        // binding tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_tickets_item_header_image, 8);
        sViewsWithIds.put(R.id.my_tickets_item_badges, 9);
    }
    // views
    @NonNull
    private final TextView mboundView5;

    public MyTicketsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a ten-element array indexed by slot; the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MyTicketsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots: slot 0 holds the Colors palette that setColors
        // registers.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[9]
            , (CardView) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (TextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[3]
            );
        this.mboundView5 = (TextView) bindings[5];
        // Clearing the tags frees the view tags that mapBindings read; setRootTag then tags the
        // root with this binding so it can be looked up from the view.
        this.mboundView5.setTag(null);
        this.myTicketsItemCard.setTag(null);
        this.myTicketsItemContainer.setTag(null);
        this.myTicketsItemIcon.setTag(null);
        this.myTicketsItemSecondaryText.setTag(null);
        this.myTicketsItemSubtitle.setTag(null);
        this.myTicketsItemTertiaryText.setTag(null);
        this.myTicketsItemTitle.setTag(null);
        setRootTag(root);
        // Forces a first full pass even with no palette set, so every view starts from colour
        // value 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with just the invalidate-all bit; the 0x3 mask in
                // executeBindings includes it, so the next pass applies every colour.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts; the field starts with all bits set, so a fresh binding reports
            // pending work until its first executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so a caller can tell this layout has no such
        // variable.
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
        // Moves the observer in slot 0 from the previous palette to this one, so later change
        // notifications from it reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Example: on a fresh binding the flags are 0x2 from invalidateAll, so this makes them
            // 0x3; the next executeBindings sees 0x3 & 0x3 as nonzero, applies every colour and
            // resets the flags to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks the palette dirty; a notification for a
        // single property id returns false and requests no rebind.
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
            // Reading and clearing together under the lock means a flag set while this pass runs
            // stays for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every colour in this pass comes from the same palette even if
        // setColors runs meanwhile.
        Colors colors = mColors;
        int colorsTextColorTertiary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        Drawable mboundView5Background = null;

        // The colors bit 0x1 and the invalidate-all bit 0x2 lead to the same work, so one mask
        // test covers either.
        if ((dirtyFlags & 0x3L) != 0) {
                // colors stay 0 while no palette is set
                if (colors != null) {
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }

                // A colour of 0 becomes a fully transparent drawable here, because 0 as an ARGB
                // value has zero alpha.
                mboundView5Background = Converters.convertColorToDrawable(colorsTertiaryGroupedBackground);
        }
        // Secondary text colour goes to the title, the icon tint and the slot-5 text; tertiary
        // goes to subtitle, secondary and tertiary text; the card and the slot-5 background take
        // the two grouped backgrounds.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView5.setTextColor(colorsTextColorSecondary);
            ViewBindingAdapter.setBackground(this.mboundView5, mboundView5Background);
            this.myTicketsItemCard.setCardBackgroundColor(colorsSecondaryGroupedBackground);
            ColorBindingAdapter.setTint(this.myTicketsItemIcon, colorsTextColorSecondary);
            this.myTicketsItemSecondaryText.setTextColor(colorsTextColorTertiary);
            this.myTicketsItemSubtitle.setTextColor(colorsTextColorTertiary);
            this.myTicketsItemTertiaryText.setTextColor(colorsTextColorTertiary);
            this.myTicketsItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
