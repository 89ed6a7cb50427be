/*
 * Implements the federated sign-in binding. Setters and observed changes set bits in a dirty mask,
 * and executeBindings reads that mask to decide whether to reload the button labels, the
 * background color of the inner linear layout, or both. Construction locates five tagged views,
 * keeps the three buttons in the parent's fields and the two containers privately, and invalidates
 * everything so the first pass fills all views. Colors and strings are observed under local field
 * ids 0 and 1, and their notifications come back through onFieldChange.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class FragmentFederationSigninBindingImpl extends FragmentFederationSigninBinding {

    /**
     * Both are null: views are found only through their binding tags, and there are no included
     * layouts.
     */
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
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentFederationSigninBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five bound views: the root scroll view, the linear layout and the three buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentFederationSigninBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order is not field order: Twitter is index 2, Facebook 3 and Spotify 4.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        // Tags are cleared once lookup is done.
        this.federationSigninFacebookButton.setTag(null);
        this.federationSigninSpotifyButton.setTag(null);
        this.federationSigninTwitterButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it matches both the 0x5 and 0x6 masks, so this one
                // value forces both colors and strings.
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
        // Unknown BR ids return false so the caller knows this layout ignored the variable.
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
        // Swaps the observer to the new object under id 0; a null value only removes the old one.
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
        // Same flow as setColors, using id 1 and bit 0x2.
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
        // Only a whole-object change sets the colors bit; a single-property notification returns
        // false and triggers no rebind.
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
            // Copying and zeroing the mask under the lock keeps bits set by concurrent setters for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsWindowBackgroundColor = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsSignInFacebookGetString = null;
        java.lang.String stringsRegistrationSpotifyGetString = null;
        java.lang.String stringsSignInTwitterGetString = null;

        // For example, after setStrings alone the mask is 0x2, so this block is skipped (0x2 & 0x5
        // is 0) and only the labels are reloaded.
        if ((dirtyFlags & 0x5L) != 0) {


                // A null colors leaves the background color at 0, which is fully transparent.
                if (colors != null) {
                    // read colors.getColor("windowBackground", getRoot().getContext())
                    colorsWindowBackgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // When strings is null, all three labels are written as null.
                if (strings != null) {
                    // read strings.getString("signin_with_facebook", getRoot().getContext())
                    stringsSignInFacebookGetString = strings.getString("signin_with_facebook", getRoot().getContext());
                    // read strings.getString("registration_with_spotify", getRoot().getContext())
                    stringsRegistrationSpotifyGetString = strings.getString("registration_with_spotify", getRoot().getContext());
                    // read strings.getString("signin_with_twitter", getRoot().getContext())
                    stringsSignInTwitterGetString = strings.getString("signin_with_twitter", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.federationSigninFacebookButton, stringsSignInFacebookGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.federationSigninSpotifyButton, stringsRegistrationSpotifyGetString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.federationSigninTwitterButton, stringsSignInTwitterGetString);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The int color is wrapped in a drawable because the background setter takes a
            // drawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundColor));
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
