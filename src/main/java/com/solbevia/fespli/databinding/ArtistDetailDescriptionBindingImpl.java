/*
 * Binds Colors and LocalizableStrings to the artist description block. The colours go to the
 * see-all button text, the description text and the root background, and the see_all_button string
 * becomes the button's label. Each variable has its own dirty bit, 0x1 for colors and 0x2 for
 * strings, and 0x4 means invalidate all. executeBindings reads only the values whose bit, or the
 * 0x4 bit, is set, so a change to strings alone leaves the colours untouched. Both variables are
 * registered as observed slots, so a notifyChange on either object also schedules a rebind.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ArtistDetailDescriptionBindingImpl extends ArtistDetailDescriptionBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the see-all container lacks a binding expression, so it alone is mapped by id, to
        // slot 3; the root, button and text in slots 0 to 2 are found by their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_description_see_all, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout backgroundContainer;
    // variables
    private long mDirtyFlags = -1L;

    public ArtistDetailDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the three bound views plus the see-all container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArtistDetailDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for Colors and 1 for Strings.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.artistDetailDescriptionSeeAllButton.setTag(null);
        this.artistDetailDescriptionText.setTag(null);
        // The root FrameLayout in slot 0 has no field in the base class, so it is kept here as the
        // target of the background binding.
        this.backgroundContainer = (android.widget.FrameLayout) bindings[0];
        this.backgroundContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is included in every mask in executeBindings, so all values are reapplied.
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
        // Returns false for ids other than BR.colors and BR.strings.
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
        // Moves the change listener to the new Colors object in slot 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // ORs to keep any pending strings or invalidation bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Moves the change listener to the new strings object in slot 1, so its notifyChange calls
        // reach onChangeStrings.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            // Sets only the strings bit, so the next pass updates the label but not the colours.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot numbers given to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // The same rule applies to strings: a single property id returns false and is ignored.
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
            // Copies and clears the flags under the lock, so changes made during binding schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when strings is null, so the button is given null text; the colour locals
        // likewise stay 0, which is fully transparent.
        java.lang.String stringsSeeAllButton = null;
        int colorsPrimary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsWindowBackground = 0;
        int colorsSecondaryText = 0;

        // 0x5 is colors (0x1) plus invalidation (0x4).
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read Colors.getColor(root.getContext(), "colorPrimary")
                    colorsPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read Colors.getColor(root.getContext(), "windowBackground")
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read Colors.getColor(root.getContext(), "textColorSecondary")
                    colorsSecondaryText = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 is strings (0x2) plus invalidation (0x4); for example, after setStrings alone the
        // flags are 0x2, which passes this test and fails both 0x5 tests.
        if ((dirtyFlags & 0x6L) != 0) {



                // The label is looked up by the key see_all_button using the root view's context.
                if (strings != null) {
                    // read Strings.getString("see_all_button", root.getContext())
                    stringsSeeAllButton = strings.getString("see_all_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.artistDetailDescriptionSeeAllButton, stringsSeeAllButton);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The see-all button uses the primary colour and the description text uses the
            // secondary text colour.
            this.artistDetailDescriptionSeeAllButton.setTextColor(colorsPrimary);
            this.artistDetailDescriptionText.setTextColor(colorsSecondaryText);
            // The root container's background is set from the window background colour, converted
            // to a drawable.
            ViewBindingAdapter.setBackground(this.backgroundContainer, Converters.convertColorToDrawable(colorsWindowBackground));
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
    flag mapping end*/
}
