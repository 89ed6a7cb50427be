/*
 * Keeps the views of a two-column timetable cell in step with a Colors model. The secondary text
 * color goes to the stage button and the time text, and the window background color goes to the
 * root layout. Setting or changing the colors object sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object lock and applies the
 * colors. The constructor maps the layout's views into slots, hands them to the parent class and
 * ends with invalidateAll, so the first pass always draws every bound view.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ArtistDetailTwoColumnTimetableCellBindingImpl extends ArtistDetailTwoColumnTimetableCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.artist_detail_timetable_tags, 3);
        sViewsWithIds.put(R.id.artist_detail_timetable_reserved_button, 4);
        sViewsWithIds.put(R.id.artist_detail_like_button, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArtistDetailTwoColumnTimetableCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, hold the root, the two color-bound views and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArtistDetailTwoColumnTimetableCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots: slot 0 holds colors and slot 1 holds strings,
        // which is how onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Tags on the mapped views are cleared once their slots are filled, and then the root
        // receives the binding's own tag.
        this.artistDetailTimetableStageButton.setTag(null);
        this.artistDetailTimetableTimeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the flag listed as null in the mapping below, and here it means "refresh
                // everything". executeBindings tests it through the 0x5 mask, so a full
                // invalidation redraws the views even when colors never changed.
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
        // Moves the change listener in slot 0 from the old Colors object to the new one, so that
        // later notifications from it reach onFieldChange.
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
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notification counts. A change reported for a single property id
        // returns false and marks nothing dirty.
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
            // Flags are copied and cleared under the lock, so a change that arrives while the
            // views are being updated sets new bits and leads to another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsWindowBackgroundAndroidColor = 0;
        int colorsTextColorSecondaryAndroidColor = 0;

        // 0x5 joins the colors bit (0x1) and the full-invalidation bit (0x4). The strings bit 0x2
        // on its own does not pass. For example, right after construction the flags are 0x4, and
        // 0x4 & 0x5 = 0x4, so colors are read and applied.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no Colors object both values stay 0, which is a fully transparent ARGB
                // color. The text and background are then set transparent rather than left
                // unchanged.
                if (colors != null) {
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackgroundAndroidColor = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondaryAndroidColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.artistDetailTimetableStageButton.setTextColor(colorsTextColorSecondaryAndroidColor);
            this.artistDetailTimetableTimeText.setTextColor(colorsTextColorSecondaryAndroidColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundAndroidColor));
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
