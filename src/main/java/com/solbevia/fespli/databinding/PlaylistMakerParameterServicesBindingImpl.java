/*
 * Applies colors and localized text to the services layout, tracking pending work in three dirty
 * bits: 0x1 for colors, 0x2 for strings and 0x4 for a full invalidate. Setters and observable
 * callbacks OR in their bit and call requestRebind. executeBindings then takes a snapshot of the
 * mask and recomputes only the values whose bit is set. The label at index 1 gets its text from
 * LocalizableStrings and a tertiary text color, while both buttons share one text color and one
 * background tint, applied through ColorBindingAdapter.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class PlaylistMakerParameterServicesBindingImpl extends PlaylistMakerParameterServicesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public PlaylistMakerParameterServicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds four tagged views: 0 is the root LinearLayout, 1 the label TextView,
        // and 2 and 3 the two buttons; the label has no public field and is kept as mboundView1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlaylistMakerParameterServicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 holds Colors and 1 holds LocalizableStrings, the same indices
        // used by setColors, setStrings and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.playlistMakerParameterServicesAppleMusic.setTag(null);
        this.playlistMakerParameterServicesSpotify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x5 and 0x6, so the following pass reapplies colors and
                // text together.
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

    /**
     * Returns false for any id other than BR.colors and BR.strings and leaves the state untouched.
     */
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
        // Slot index 1 is the value onFieldChange switches on to route LocalizableStrings
        // notifications to onChangeStrings.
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
        // localFieldId is the slot passed to updateRegistration; an unknown slot returns false and
        // schedules nothing.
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
        // As with colors, only a whole-object notification sets the strings bit; notifications for
        // single properties are ignored.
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
            // Snapshot and clear under the lock, so a setter that runs during this pass re-marks
            // its bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when a variable is null: text null and color
        // 0.
        java.lang.String playlistMakerSelectServiceStringsN = null;
        int colorsTextColorTertiary = 0;
        int colorsTertiaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;

        // If only strings changed, dirtyFlags is 0x2: 0x2 & 0x5 = 0 skips this block, and 0x2 &
        // 0x6 = 0x2 runs the strings block, so the button colors keep their previous values.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null colors all three colors stay 0, and they are still applied below,
                // because that block tests the same 0x5 mask.
                if (colors != null) {
                    // read Colors.getColor(Context, String)
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read Colors.getColor(Context, String)
                    colorsTertiaryGroupedBackground = colors.getColor(getRoot().getContext(), "tertiaryGroupedBackground");
                    // read Colors.getColor(Context, String)
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // The key playlist_maker_select_service is looked up with the root's Context; when
                // strings is null the value stays null and is still passed to setText below.
                if (strings != null) {
                    // read LocalizableStrings.getString(String, Context)
                    playlistMakerSelectServiceStringsN = strings.getString("playlist_maker_select_service", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setTextColor(colorsTextColorTertiary);
            // Both buttons get the same text color and background tint values, set through
            // ColorBindingAdapter rather than directly on the view.
            com.solbevia.fespli.binding.ColorBindingAdapter.setButtonTextColor(this.playlistMakerParameterServicesAppleMusic, colorsTextColorSecondary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setButtonBackgroundTintColor(this.playlistMakerParameterServicesAppleMusic, colorsTertiaryGroupedBackground);
            com.solbevia.fespli.binding.ColorBindingAdapter.setButtonTextColor(this.playlistMakerParameterServicesSpotify, colorsTextColorSecondary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setButtonBackgroundTintColor(this.playlistMakerParameterServicesSpotify, colorsTertiaryGroupedBackground);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, playlistMakerSelectServiceStringsN);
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
