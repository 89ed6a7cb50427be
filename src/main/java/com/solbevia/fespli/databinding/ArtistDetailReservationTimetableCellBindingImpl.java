/*
 * Binds the reservation timetable cell layout to a Colors object. The constructor collects the
 * cell's views. Each change to Colors, whether through setColors or a whole-object notification,
 * sets a dirty bit and requests a rebind. executeBindings later reads those bits and applies the
 * secondary text color to the stage button and time text, and the window background color to the
 * root layout. The dirty bits in mDirtyFlags link the setters, the change callbacks and
 * executeBindings, and each of them reads or writes the bits under the object's lock.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ArtistDetailReservationTimetableCellBindingImpl extends ArtistDetailReservationTimetableCellBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that need no binding expression are found by id, and each id maps to its slot in
        // the bindings array: the tags container at 3, then the reserved, reserve and like buttons
        // at 4 to 6. Slots 0 to 2 hold the views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_timetable_tags, 3);
        sViewsWithIds.put(R.id.artist_detail_timetable_reserved_button, 4);
        sViewsWithIds.put(R.id.artist_detail_timetable_reserve_button, 5);
        sViewsWithIds.put(R.id.artist_detail_like_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArtistDetailReservationTimetableCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the two bound views at 1 and 2, and the four id-mapped views
        // at 3 to 6. The array goes to the private constructor, which casts each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ArtistDetailReservationTimetableCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed slots, 0 for colors and 1 for strings, which match the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.artistDetailTimetableStageButton.setTag(null);
        this.artistDetailTimetableTimeText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Construction ends with all work marked pending, so the first executeBindings pass writes
        // the colors even before setColors is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 falls inside the 0x5 mask of executeBindings, so a full invalidation
            // recomputes the colors. It overwrites the flags rather than ORing into them because
            // the whole view is being refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set, reading them under the same lock the setters
     * use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its BR id. Any other id leaves the binding untouched and returns false,
     * so the caller knows the variable was not consumed.
     */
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
        // Registering the object in slot 0 attaches a listener to it, so its later notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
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
        // Only a notification for the whole object (BR._all) marks colors dirty. A change reported
        // for any single property returns false and triggers no rebind.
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
        // The flags are copied and cleared together under the lock, so a change arriving during
        // this pass sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsCommonBackgroundColor = 0;
        int colorsArtistTimetableCellTimeColor = 0;

        // Example: after setColors the flags are 0x1, and 0x1 & 0x5 is non-zero, so both colors
        // are read. A strings-only change leaves 0x2, which misses the mask and skips this work.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no Colors object both values stay 0, so the texts get a fully transparent
                // color and the background becomes a transparent drawable.
                if (colors != null) {
                    colorsCommonBackgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsArtistTimetableCellTimeColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The stage button and the time text share one computed color.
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
