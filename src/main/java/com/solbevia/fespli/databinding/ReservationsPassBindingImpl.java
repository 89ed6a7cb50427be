/*
 * Binds a reservation pass card layout to a Colors object, painting its backgrounds, text colors
 * and icon tints from named color keys. The constructor collects the layout's views into a
 * twelve-slot array, hands most of them to the parent constructor and keeps three itself, then
 * marks everything dirty. setColors and whole-object change events from the registered Colors set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and,
 * when either bit is set, reads five colors and applies them to the views. After construction,
 * every read or write of mDirtyFlags holds this instance's lock.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class ReservationsPassBindingImpl extends ReservationsPassBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 10 and 11 come from this id map because those two views are found by their ids;
        // the lower slots are filled from the layout's other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservations_pass_card, 10);
        sViewsWithIds.put(R.id.reservations_pass_background, 11);
    }
    // views
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;

    public ReservationsPassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count, one past 11, the highest slot index used in the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ReservationsPassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single Colors registration at
        // index 0 in setColors.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        // Slots 1, 7 and 8 are not passed to the parent constructor, so they are held here for
        // executeBindings to color.
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.reservationsPassContainer.setTag(null);
        this.reservationsPassIcon.setTag(null);
        this.reservationsPassNumber.setTag(null);
        this.reservationsPassSubtitle.setTag(null);
        this.reservationsPassTag.setTag(null);
        this.reservationsPassTime.setTag(null);
        this.reservationsPassTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Sets the initial-pass bit so the first executeBindings applies colors even if setColors
        // is never called; with no Colors every color is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x2 alone still passes the 0x3 test in
                // executeBindings, since 0x2 & 0x3 = 0x2, so every view is recolored.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit set by invalidateAll or setColors has not yet been cleared by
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
        // Only the colors variable belongs to this layout; any other id returns false and leaves
        // the binding untouched.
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
        // Watches the new Colors as local field 0 so its change events reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Bit 0x1 marks colors as changed; OR keeps a pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, so any other id returns false and triggers
        // nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification dirties the views; an event for a single property
        // returns false and causes no rebind, so the card recolors only when the Colors object
        // reports _all.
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
        // Takes and clears the bits under the lock, so a setColors arriving during this pass sets
        // new bits for a later pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        // 0x3 covers both the colors bit and the initial-pass bit; for example, after setColors
        // alone 0x1 & 0x3 = 0x1, so the colors are read again.
        if ((dirtyFlags & 0x3L) != 0) {
            // read colors.getColor(getRoot().getContext(), "colorPrimary")
            int colorsColorPrimary = 0;
            // read colors.getColor(getRoot().getContext(), "textColorTertiary")
            int colorsTextColorTertiary = 0;
            // read colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground")
            int colorsTertiaryGroupedBackground = 0;
            // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
            int colorsSecondaryGroupedBackground = 0;
            // read colors.getColor(getRoot().getContext(), "textColorSecondary")
            int colorsTextColorSecondary = 0;

            // With a null Colors all five values stay 0, a fully transparent color, and the text
            // colors and backgrounds below receive that 0.
            if (colors != null) {
                // read colors.getColor(getRoot().getContext(), "colorPrimary")
                colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                // read colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground")
                colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        // Each key feeds several views: textColorSecondary drives the icon tint plus number, tag
        // and title text; textColorTertiary drives subtitle and time; colorPrimary drives the slot
        // 7 text and the slot 8 tint; the two grouped-background keys fill the slot 1 view and the
        // tag background.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            this.mboundView7.setTextColor(colorsColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.mboundView8, colorsColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.reservationsPassIcon, colorsTextColorSecondary);
            this.reservationsPassNumber.setTextColor(colorsTextColorSecondary);
            this.reservationsPassSubtitle.setTextColor(colorsTextColorTertiary);
            this.reservationsPassTag.setTextColor(colorsTextColorSecondary);
            // convertColorToDrawable wraps the int in a ColorDrawable so it can serve as a
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.reservationsPassTag, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTertiaryGroupedBackground));
            this.reservationsPassTime.setTextColor(colorsTextColorTertiary);
            this.reservationsPassTitle.setTextColor(colorsTextColorSecondary);
        }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
