/*
 * Binds a Colors object to a notice-board item layout, which has a root LinearLayout and three
 * TextViews whose text colours come from Colors.getColor. Calling setColors, or a whole-object
 * change on the observed Colors, sets bit 0x1 in mDirtyFlags, and invalidateAll sets bit 0x2.
 * executeBindings takes the flags and zeroes them under the lock, then repaints the text colours
 * when either bit is set. The constructor ends with invalidateAll, so the first binding pass
 * paints the views even if no Colors is ever set.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;

public class NoticeBoardNoticeItemBindingImpl extends NoticeBoardNoticeItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, with all bits set, so hasPendingBindings reports true from construction until
     * the first executeBindings clears it. Bit 0x1 means colors changed and bit 0x2 means a full
     * invalidate.
     */
    private long mDirtyFlags = -1L;

    public NoticeBoardNoticeItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array: index 0 is the root, 1 the title, 2 the
        // subtitle and 3 the message, matching the cast order passed to super below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NoticeBoardNoticeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The data binding library finds views through tags set in the layout, so clearing them
        // after mapping leaves the views with no leftover tag.
        this.noticeBoardNoticeItemBg.setTag(null);
        this.noticeBoardNoticeItemMessage.setTag(null);
        this.noticeBoardNoticeItemSubtitle.setTag(null);
        this.noticeBoardNoticeItemTitle.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Local field slot 0 now observes this object, so its change notifications reach
        // onFieldChange with localFieldId 0. Setting a new object or null stops observing the
        // previous one.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notification (BR._all) marks colours dirty. A notification for a
        // single property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the same lock means a setColors that runs during this pass
        // sets its bit in the fresh flags and gets its own rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiaryAndroidContentContextColor = 0;
        int colorsTextColorSecondaryAndroidContentContextColor = 0;

        // Mask 0x3 covers both a colors change and invalidateAll. When colors is null both ints
        // stay 0, and the TextViews get colour 0, which is fully transparent ARGB.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsTextColorTertiaryAndroidContentContextColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
                colorsTextColorSecondaryAndroidContentContextColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The message and title share the secondary colour, and the subtitle takes the
            // tertiary one.
            this.noticeBoardNoticeItemMessage.setTextColor(colorsTextColorSecondaryAndroidContentContextColor);
            this.noticeBoardNoticeItemSubtitle.setTextColor(colorsTextColorTertiaryAndroidContentContextColor);
            this.noticeBoardNoticeItemTitle.setTextColor(colorsTextColorSecondaryAndroidContentContextColor);
        }
    }
}
