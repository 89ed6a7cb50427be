/*
 * Fills the media list item binding and keeps the title's text color tied to the Colors variable.
 * setColors stores the value, observes it as local field 0, sets flag 0x1 and requests a rebind. A
 * whole-object change on the observed Colors object sets the same flag, and invalidateAll sets
 * flag 0x2. executeBindings then takes and clears the flags under the instance lock and applies
 * the color that colors.getColor returns for the key textColorSecondary.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class MediaListItemBindingImpl extends MediaListItemBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.media_list_item_image, 2);
        // The image and the background are found by id into slots 2 and 3; the title has a binding
        // tag and fills slot 1.
        sViewsWithIds.put(R.id.media_list_item_background, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCardView;

    public MediaListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 4 slots: 0 is the CardView root, 1 is the title, 2 is the image and 3 is the
        // background.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MediaListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in reverse order, because the parent constructor takes background,
        // image and title in that order.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCardView.setTag(null);
        // Clears the tags that mapBindings used to find the title and the root.
        this.mediaListItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 1, so the next pass still covers the color step through mask 0x3.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the listener for local field 0 onto the new Colors object; a null argument leaves
        // nothing registered.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Schedules executeBindings so that the new flag 0x1 takes effect.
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
        // Only a whole-object change marks the title for recoloring; a change to a single named
        // property returns false.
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
            // Taking and clearing the flags in one locked step keeps a change that arrives
            // mid-pass from being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsResolveColorTextColorSecondaryRootGetContext = 0;

        // Example: setColors sets the flags to 0x1, and 0x1 & 0x3 = 1, so the color is resolved.
        // If colors is null, the result stays 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    colorsResolveColorTextColorSecondaryRootGetContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The title gets color value 0 when no Colors object is set.
            this.mediaListItemTitle.setTextColor(colorsResolveColorTextColorSecondaryRootGetContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
