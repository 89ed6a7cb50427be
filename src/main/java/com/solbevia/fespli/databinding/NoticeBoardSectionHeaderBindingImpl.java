/*
 * Binds Colors and LocalizableStrings to a section header. The FrameLayout root gets the
 * windowBackground colour as its background, and the title gets the textColorSecondary colour and
 * the string for key notice_board_notices. Dirty bits are 0x1 for colors, 0x2 for strings and 0x4
 * for a full invalidate; setters and whole-object change notifications OR in their bit and request
 * a rebind. executeBindings takes and clears the flags under the lock. It recomputes colours only
 * when mask 0x5 matches and text only when mask 0x6 matches, so a strings-only change leaves the
 * colours untouched.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class NoticeBoardSectionHeaderBindingImpl extends NoticeBoardSectionHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public NoticeBoardSectionHeaderBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root FrameLayout and index 1 is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NoticeBoardSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 gives slot 0 to Colors and slot 1 to LocalizableStrings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noticeBoardSectionHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Neither setter uses bit 0x4, and both masks in executeBindings include it, so
                // invalidateAll forces both the colour branch and the text branch.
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
        // Returns false for any id other than colors or strings, which tells the caller this
        // layout does not declare that variable.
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
        // Slot 1 observes the strings object, so its notifications arrive as localFieldId 1 and
        // set bit 0x2.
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
        // As with strings below, only a whole-object change (BR._all) marks dirty. Per-property
        // notifications are ignored.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        java.lang.String stringsNoticeBoardNoticesAndroidContentContextString = null;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsWindowBackgroundAndroidContentContextColor = 0;
        int colorsTextColorSecondaryAndroidContentContextColor = 0;

        // For example, after only setStrings the flags are 0x2. Then 0x2 & 0x5 is 0, so the colour
        // lookups are skipped, and 0x2 & 0x6 is 2, so the text is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorsWindowBackgroundAndroidContentContextColor = colors.getColor(getRoot().getContext(), "windowBackground");
                colorsTextColorSecondaryAndroidContentContextColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With strings null the text stays null, and that null is what gets passed to
                // setText.
                if (strings != null) {
                    // read strings.notice_board_notices()
                    stringsNoticeBoardNoticesAndroidContentContextString = strings.getString("notice_board_notices", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // convertColorToDrawable wraps the int in a ColorDrawable. With colors null, the
            // background and the text both use colour 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundAndroidContentContextColor));
            this.noticeBoardSectionHeaderTitle.setTextColor(colorsTextColorSecondaryAndroidContentContextColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.noticeBoardSectionHeaderTitle, stringsNoticeBoardNoticesAndroidContentContextString);
        }
    }
}
