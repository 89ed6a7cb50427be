/*
 * Pushes the values of a Colors object and a LocalizableStrings object into the views of the
 * playlist maker result layout. Setters store the object, register a change listener for it and
 * set one bit in mDirtyFlags. Change callbacks set the same bits. executeBindings later reads and
 * clears the bits and writes only the views fed by the dirty inputs. Bit 0x1 stands for colors,
 * 0x2 for strings and 0x4 for a full refresh, and the methods touch mDirtyFlags only inside
 * synchronized(this).
 */
package com.solbevia.fespli.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentPlaylistMakerResultBindingImpl extends FragmentPlaylistMakerResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The result image is looked up by id and placed in slot 5 of the bindings array;
        // executeBindings never writes to it.
        sViewsWithIds.put(R.id.playlist_maker_result_image, 5);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentPlaylistMakerResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull android.view.View rootView) {
        // mapBindings fills a six-slot array, indices 0 to 5, with the layout's views, and the
        // private constructor then picks them out by index.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds));
    }
    private FragmentPlaylistMakerResultBindingImpl(DataBindingComponent bindingComponent, android.view.View rootView, Object[] bindingComponents) {
        // The 2 is the number of observable slots, matching the updateRegistration ids 0 for
        // colors and 1 for strings; slots 4, 5, 2 and 3 are handed to the base class constructor
        // in that order.
        super(bindingComponent, rootView, 2
            , (com.google.android.material.button.MaterialButton) bindingComponents[4]
            , (android.widget.ImageView) bindingComponents[5]
            , (android.widget.TextView) bindingComponents[2]
            , (com.google.android.material.button.MaterialButton) bindingComponents[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindingComponents[0];
        // Clearing the tag removes the marker mapBindings used to find this view, so it does not
        // remain on the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindingComponents[1];
        this.mboundView1.setTag(null);
        this.playlistMakerResultCloseButton.setTag(null);
        this.playlistMakerResultMessage.setTag(null);
        this.playlistMakerResultOpenButton.setTag(null);
        // setRootTag links the root view to this binding; invalidateAll then queues a first pass
        // that fills every bound view.
        setRootTag(rootView);
        invalidateAll();
    }

    /**
     * Replaces the flags with the refresh bit 0x4 instead of OR-ing it in, then schedules a
     * rebind. 0x4 passes both the 0x5 and 0x6 masks in executeBindings, so colors and text are
     * both written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is waiting; executeBindings zeroes the flags, after which
     * this returns false.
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
     * Routes a variable by its BR id to the matching setter and returns false, changing nothing,
     * for ids this layout does not use. A value of the wrong type throws ClassCastException at the
     * cast.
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers listener slot 0 so later change events from this Colors reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the colors property changed, then asks for a rebind
        // that runs executeBindings with bit 0x1 set.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    /**
     * Same steps as setColors, using listener slot 1 and dirty bit 0x2.
     */
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    /**
     * Maps a listener slot back to its variable; true means the change needs a rebind, false means
     * it is ignored.
     */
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
    /**
     * Only a BR._all notice, meaning the whole object changed, marks colors dirty; a notice for a
     * single property id returns false and leaves the views as they are.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Mirrors onChangeColors for the strings object, using bit 0x2.
     */
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reads each dirty input once and writes only the views that depend on it. Example: after
     * setStrings alone the flags are 0x2, so 0x2 & 0x5 is 0 and the colors are skipped, while 0x2
     * & 0x6 is nonzero and the close button text is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs during binding sets
            // fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals start at 0 and null, so a null colors or strings object writes color 0 or
        // null text to the views instead of keeping the old values.
        int colorsColorPrimary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorPrimary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsPlaylistMakerClose = null;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;

        if ((dirtyFlags & 0x5L) != 0) {



                // Each color is fetched by its name through the root view's context.
                if (colors != null) {
                    // read colors.n
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.n
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.n
                    colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    // read colors.n
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.n
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.n
                    stringsPlaylistMakerClose = strings.getString("playlist_maker_close", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.mboundView1.setTextColor(colorsTextColorSecondary);
            this.playlistMakerResultCloseButton.setTextColor(colorsColorPrimary);
            // Button tints go through ColorBindingAdapter while text colors are set directly;
            // colorPrimary serves as both the close button's text color and the open button's
            // tint.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.playlistMakerResultCloseButton, colorsTertiaryGroupedBackground);
            this.playlistMakerResultMessage.setTextColor(colorsTextColorSecondary);
            this.playlistMakerResultOpenButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.playlistMakerResultOpenButton, colorsColorPrimary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the close button's text comes from strings; the message and the slot 1 text
            // view get text colors here but no text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playlistMakerResultCloseButton, stringsPlaylistMakerClose);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
