/*
 * Applies the footer's Colors and LocalizableStrings to its root layout and its two buttons. Each
 * setter registers the new value for change notifications, sets its own bit in mDirtyFlags and
 * requests a rebind. onFieldChange sets the same bits when a registered value reports a
 * whole-object change. executeBindings later takes and clears the flags under the object lock and
 * redraws only the groups whose bits are set: colors is 0x1, strings is 0x2, and 0x4 forces both
 * after invalidateAll.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class PartyDetailFooterBindingImpl extends PartyDetailFooterBinding {

    /**
     * Both are null because this layout has no included layouts and no views that are looked up by
     * id alone.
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
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PartyDetailFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the view array: index 0 is the root LinearLayout, 1 the add button and
        // 2 the leave button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PartyDetailFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots are reserved: slot 0 for colors and slot 1 for strings, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings read to locate these views; they are not needed once
        // the fields hold the views.
        this.mboundView0.setTag(null);
        this.partyDetailFooterAddButton.setTag(null);
        this.partyDetailFooterLeaveButton.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, since nothing is applied to the views until
        // executeBindings runs with the 0x4 flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x4 alone already matches both
                // masks in executeBindings, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit is a change that executeBindings has not yet consumed.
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
        // Moves the change listener in slot 0 from the previous colors object to this one, so its
        // notifications arrive in onFieldChange as localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear that colors changed before the views themselves are
        // redrawn.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
        // Only a whole-object notification (BR._all) marks colors dirty; a change reported for a
        // single property id returns false, and the buttons keep their current colors.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings object, int fieldId) {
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
        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits and gets its own pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;

        // These keep their defaults when the bound object is null: a null colors gives a
        // background and text colors of 0, and a null strings passes null text to both buttons.
        int androidColorInt_groupedBackground_ViewContext0L = 0;
        int androidColorInt_colorPrimary_ViewContext1L = 0;
        int androidColorInt_colorAlert_ViewContext2L = 0;
        java.lang.String stringsPartyDetailLeaveButton = null;
        java.lang.String stringsPartyDetailAddButton = null;

        // 0x5 matches the colors bit or the invalidate-all bit. For example, after only setStrings
        // the flags are 0x2, and 0x2 & 0x5 is 0, so no color is read or applied.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    androidColorInt_groupedBackground_ViewContext0L = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(getRoot().getContext(), "colorPrimary")
                    androidColorInt_colorPrimary_ViewContext1L = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(getRoot().getContext(), "colorAlert")
                    androidColorInt_colorAlert_ViewContext2L = colors.getColor(getRoot().getContext(), "colorAlert");
                }
        }
        // 0x6 matches the strings bit or the invalidate-all bit. After only setColors the flags
        // are 0x1, and 0x1 & 0x6 is 0, so the button labels are left as they are.
        if ((dirtyFlags & 0x6L) != 0) {
                if (strings != null) {
                    // read strings.getString("party_detail_leave_button", getRoot().getContext())
                    stringsPartyDetailLeaveButton = strings.getString("party_detail_leave_button", getRoot().getContext());
                    // read strings.getString("party_detail_add_button", getRoot().getContext())
                    stringsPartyDetailAddButton = strings.getString("party_detail_add_button", getRoot().getContext());
                }
        }
        // The views are written only after all values have been read, in a second check that uses
        // the same mask.
        if ((dirtyFlags & 0x5L) != 0) {

            // The root takes its color as a drawable, so the int color is wrapped before it is set
            // as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorInt_groupedBackground_ViewContext0L));
            this.partyDetailFooterAddButton.setTextColor(androidColorInt_colorPrimary_ViewContext1L);
            this.partyDetailFooterLeaveButton.setTextColor(androidColorInt_colorAlert_ViewContext2L);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partyDetailFooterAddButton, stringsPartyDetailAddButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partyDetailFooterLeaveButton, stringsPartyDetailLeaveButton);
        }
    }

}
