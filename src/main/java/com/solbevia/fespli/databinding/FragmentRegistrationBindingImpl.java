/*
 * Implements the registration screen binding, tying a Colors object and a LocalizableStrings
 * object to six views that mapBindings fills. Each setter registers its object in its own
 * observable slot, sets its dirty bit and requests a rebind, and whole-object change notifications
 * set the same bits through onFieldChange. executeBindings splits the work by bit: colors (0x1)
 * drive the content background and the message text color, strings (0x2) drive the three button
 * labels, and the invalidate bit 0x4 drives both. Either variable may be null, in which case the
 * views get color 0 or null text.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class FragmentRegistrationBindingImpl extends FragmentRegistrationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings fills all six slots from the binding tags on the views,
        // which is why the constructor clears each view's tag afterwards.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout contentLayout;

    public FragmentRegistrationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentRegistrationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 4, 2, 5 and 3 in its own parameter order; slots 0 and 1
        // stay in this class as scrollView and contentLayout.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.registrationFacebookButton.setTag(null);
        this.registrationMessage.setTag(null);
        this.registrationSpotifyButton.setTag(null);
        this.registrationTwitterButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which both the 0x5 and 0x6 masks include, so a single pass
                // refreshes the colors and the strings together.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves everything untouched and returns false.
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
        // Slot 1 observes strings; setting a new object moves the registration to it.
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
        // Only BR._all counts, because the layout reads strings and colors through lookups by key,
        // not through individual bindable properties.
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
            // The flags are taken and cleared under the lock, so updates that race with this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // strings
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        // colors.getColor(context, "windowBackground")
        int colorsWindowBackground = 0;
        // colors.getColor(context, "textColorSecondary")
        int colorsTextColorSecondary = 0;
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // strings != null
        boolean stringsJavaLangObjectNull = false;
        // strings.getString("registration_with_spotify", context)
        java.lang.String stringsRegistrationWithSpotify = null;
        // strings.getString("registration_with_twitter", context)
        java.lang.String stringsRegistrationWithTwitter = null;
        // strings.getString("registration_with_facebook", context)
        java.lang.String stringsRegistrationWithFacebook = null;


        // Example: setStrings alone leaves the flags at 0x2; 0x2 & 0x5 = 0, so both colors are
        // skipped, while 0x2 & 0x6 = 2 refreshes the labels.
        if ((dirtyFlags & 0x5L) != 0) {
            colorsJavaLangObjectNull = (colors) != (null);
            if (colorsJavaLangObjectNull) {


                colorsWindowBackground = (colors).getColor(getRoot().getContext(), "windowBackground");

                colorsTextColorSecondary = (colors).getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        // The labels are looked up by key with the root view's context; a null strings leaves all
        // three as null.
        if ((dirtyFlags & 0x6L) != 0) {
            stringsJavaLangObjectNull = (strings) != (null);
            if (stringsJavaLangObjectNull) {


                stringsRegistrationWithSpotify = (strings).getString("registration_with_spotify", getRoot().getContext());

                stringsRegistrationWithTwitter = (strings).getString("registration_with_twitter", getRoot().getContext());

                stringsRegistrationWithFacebook = (strings).getString("registration_with_facebook", getRoot().getContext());
            }
        }

        // Views are written only under the same mask used to compute the values, so a pass that
        // skipped the lookup never applies the zero defaults.
        if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
                this.registrationMessage.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationFacebookButton, stringsRegistrationWithFacebook);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationSpotifyButton, stringsRegistrationWithSpotify);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationTwitterButton, stringsRegistrationWithTwitter);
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
