/*
 * Keeps a photo section header's title and subtitle text colors in step with a colors object.
 * setColors registers the object in observed slot 0, marks flag 0 dirty and schedules a rebind.
 * executeBindings then reads two named colors and writes them to the text views. A whole-object
 * change notification from colors sets the same flag through onFieldChange. The constructor's
 * invalidateAll sets flag 1, so the first pass runs even before colors is set. mDirtyFlags is
 * shared by the setters and the pass, and every access to it happens under the instance lock.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

/**
 * Binds a section header of the photo list: colors set the title and subtitle colors.
 */
public class PhotoSectionBindingImpl extends PhotoSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are listed, so mapBindings finds the container and both text views by their
        // binding tags.
        sViewsWithIds = null;
    }

    public PhotoSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots, one for the container and one for each text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PhotoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Each view's binding tag has done its job during mapping and is cleared here.
        this.photoAlbumSectionContainer.setTag(null);
        this.photoSectionSubtitle.setTag(null);
        this.photoSectionTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 marks a full rebind and drops any colors bit already set; the next
                // pass re-reads colors anyway.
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
        // Slot 0 now observes the new colors object in place of the previous one. This lets
        // onFieldChange hear about its changes.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // OR keeps any pending full-rebind bit, so flags of 0x2 become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding learn that colors changed. requestRebind then schedules
        // executeBindings instead of running it immediately.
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
        // Only a whole-object notification (BR._all) marks colors dirty. A change reported for a
        // single property returns false and leaves the views untouched.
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
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setColors that arrives
            // during the pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers both colors (0x1) and full rebind (0x2). Right after construction the
        // flags are 0x2, and 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // When colors is null, both ints stay 0. As an ARGB color that is fully
                // transparent, so the texts stay invisible until colors is set.
                if (colors != null) {
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.photoSectionSubtitle.setTextColor(colorsTextColorSecondary);
            this.photoSectionTitle.setTextColor(colorsTextColorTertiary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
