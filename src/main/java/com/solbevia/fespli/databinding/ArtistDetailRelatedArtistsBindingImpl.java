/*
 * Concrete binding for artist_detail_related_artists that keeps the section's root and heading
 * text in step with its Colors and LocalizableStrings variables. Each setter or whole-object
 * change notification ORs in one dirty bit and requests a rebind. executeBindings takes and clears
 * the bits under the lock, reads only the changed values, and applies them. Colors set the
 * background and text color, and strings set the heading text. The carousel is only located and
 * handed to the base type.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ArtistDetailRelatedArtistsBindingImpl extends ArtistDetailRelatedArtistsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the carousel is found by id, in slot 2. mapBindings fills slots 0 and 1 from the
        // layout's binding tags.
        sViewsWithIds.put(R.id.artist_detail_related_artists_carousel_recycler_view, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ArtistDetailRelatedArtistsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array, covering slots 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ArtistDetailRelatedArtistsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for colors, 1 for strings, matching the updateRegistration calls
        // below.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags used to locate these views once they are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first pass that fills every view even if no variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both 0x5 and 0x6, so the next pass runs every block.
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
        // Moves slot 0's listener onto the new colors object so its whole-object notifications
        // reach onFieldChange.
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
        // Slot 1 tracks strings the same way slot 0 tracks colors.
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all counts as a change; single-property notifications are ignored.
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
            // Takes and clears the flags atomically, so a change during this pass schedules
            // another one instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsTextColorTertiary = 0;
        int colorsWindowBackground = 0;
        java.lang.String stringsArtistDetailRelatedArtists = null;

        // 0x5 is the colors bit or the invalidate bit.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.textColorTertiary
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                }
        }
        // After only setStrings, dirtyFlags is 0x2. 0x2 & 0x5 is 0, so colors are skipped, while
        // 0x2 & 0x6 is 2, so the heading text is refreshed.
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    // read strings.artist_detail_related_artists
                    stringsArtistDetailRelatedArtists = strings.getString("artist_detail_related_artists", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With colors null both values are 0, so the background and heading text get the
            // transparent color 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.mboundView1.setTextColor(colorsTextColorTertiary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Sets null text when strings is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringsArtistDetailRelatedArtists);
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
