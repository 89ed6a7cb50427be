/*
 * Applies the header's Colors to the root layout and the description text: a background color on
 * the root, and a rounded background and a text color on the description. setColors registers the
 * value in observer slot 0, sets bit 0x1 and requests a rebind. executeBindings then reads the
 * three colors through the root's context and writes them when bit 0x1 or the invalidate-all bit
 * 0x4 is set. setStrings only stores its value in mStrings.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class PartyDetailHeaderBindingImpl extends PartyDetailHeaderBinding {

    /**
     * Both are null because there are no included layouts and no views looked up by id alone.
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

    public PartyDetailHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 views: index 0 is the root LinearLayout and index 1 the description TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PartyDetailHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observer slots: 0 for colors and 1 for strings, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings read to locate these views.
        this.mboundView0.setTag(null);
        this.partyDetailHeaderDescription.setTag(null);
        setRootTag(root);
        // Requests the first pass, so the colors are applied even if setColors is never called;
        // with colors null, every color written is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies the 0x5 mask in executeBindings, forcing all three colors to be
                // reapplied.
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
        // Moves the listener in slot 0 to the new object, so later notifications from it arrive in
        // onFieldChange as localFieldId 0.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
        // Only a whole-object notification marks colors dirty; a single-property id returns false
        // and causes no rebind.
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
        // Snapshot and reset under the lock, so changes made during this pass set new bits for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;

        // These stay 0 when colors is null, so the root background, the rounded background and the
        // text color all become 0.
        int androidColorInt_groupedBackground_ViewContext0L = 0;
        int androidColorInt_secondaryGroupedBackground_ViewContext1L = 0;
        int androidColorInt_textColorSecondary_ViewContext2L = 0;

        // 0x5 is the colors bit or invalidate-all. For example, after setColors the flags are 0x1,
        // and 0x1 & 0x5 is 1, so all three colors are read.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "groupedBackground")
                    androidColorInt_groupedBackground_ViewContext0L = colors.getColor(getRoot().getContext(), "groupedBackground");
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    androidColorInt_secondaryGroupedBackground_ViewContext1L = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    androidColorInt_textColorSecondary_ViewContext2L = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // Writing is kept apart from reading, using the same mask, so no view is touched until
        // every color has been fetched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorInt_groupedBackground_ViewContext0L));
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.partyDetailHeaderDescription, androidColorInt_secondaryGroupedBackground_ViewContext1L);
            this.partyDetailHeaderDescription.setTextColor(androidColorInt_textColorSecondary_ViewContext2L);
        }
    }

}
