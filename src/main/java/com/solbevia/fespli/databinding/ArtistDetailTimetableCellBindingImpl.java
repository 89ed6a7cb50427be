/*
 * Binds the artist detail timetable cell to a Colors object and a strings object. setColors and
 * setStrings each register their object in its own observed slot, mark dirty bit 0x1 or 0x2, and
 * request a rebind. Whole-object notifications from either object set the same bits through
 * onFieldChange. executeBindings then uses the bits to decide whether to recompute the three
 * colors, the like button text, or both, and writes only the affected views.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ArtistDetailTimetableCellBindingImpl extends ArtistDetailTimetableCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the reserved button is found by id, at slot 4. Slots 0 to 3 hold the views whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_timetable_reserved_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArtistDetailTimetableCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root layout at 0, the time text at 1, the stage button at 2, the like
        // button at 3 and the reserved button at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArtistDetailTimetableCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for colors and 1 for strings, which match setColors, setStrings
        // and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.artistDetailLikeButton.setTag(null);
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
            // Bit 0x4 lies in both the 0x5 colors mask and the 0x6 strings mask, so an
            // invalidation refreshes every bound value.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Registering in slot 1 routes later notifications from this strings object to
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
        // The slot id given to updateRegistration selects the handler. An unknown slot returns
        // false and requests nothing.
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
        // As with colors, only BR._all marks strings dirty. A single-property change returns
        // false.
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
        // Reading and clearing together under the lock keeps any bit a setter sets during this
        // pass for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String artistLikeTextArtistLikeButtonTextInactive = null;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsArtistLikeBtnTextColor = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsArtistTimetableCellTimeColor = 0;
        int colorsCommonBackgroundColor = 0;

        // Example: after only setColors, dirty is 0x1. Since 0x1 & 0x5 is non-zero but 0x1 & 0x6
        // is zero, the colors are recomputed and the like button text is left as it is.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null Colors leaves all three values at 0, which makes the texts and the
                // background transparent.
                if (colors != null) {
                    colorsArtistLikeBtnTextColor = colors.getColor(getRoot().getContext(), "artistButtonTextInactive");
                    colorsArtistTimetableCellTimeColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    colorsCommonBackgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // The text is looked up by key with the root's context. A null strings object
                    // leaves it null, and the 0x6 branch below then sets that null text.
                    artistLikeTextArtistLikeButtonTextInactive = strings.getString("artist_detail_add_to_my_timetable", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistDetailLikeButton, artistLikeTextArtistLikeButtonTextInactive);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The stage button and the time text share the secondary text color, while the like
            // button takes its own inactive color.
            this.artistDetailLikeButton.setTextColor(colorsArtistLikeBtnTextColor);
            this.artistDetailTimetableStageButton.setTextColor(colorsArtistTimetableCellTimeColor);
            this.artistDetailTimetableTimeText.setTextColor(colorsArtistTimetableCellTimeColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsCommonBackgroundColor));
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
