/*
 * Applies a Colors value to the image-viewer toolbar: setColors stores it, watches it and raises
 * dirty bit 0x1. executeBindings then reads three named colors and sets the toolbar's background,
 * its title text color and, from API 21, its background tint. Setters and change callbacks raise
 * bits in mDirtyFlags under the object lock, and executeBindings snapshots and clears them before
 * touching views. The constructor ends with invalidateAll so the toolbar is colored on the first
 * pass even before any Colors value is set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentImageViewerBindingImpl extends FragmentImageViewerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scale image and progress bar are needed only by id and sit in slots 2 and 3; slot 0
        // is the root layout and slot 1 the bound toolbar, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.image_viewer_scale_image, 2);
        sViewsWithIds.put(R.id.image_viewer_progress_bar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public FragmentImageViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentImageViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ProgressBar) bindings[3]
            , (com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.imageViewerToolbar.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; it lies inside the 0x3 mask, so a pass runs even if
                // setColors is never called.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Slot 0 matches case 0 in onFieldChange, so change events from this Colors object raise
        // bit 0x1.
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
        // A whole-object change (BR._all) marks colors dirty; a single-property event returns
        // false and changes nothing.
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
            // Copying and clearing together under the lock keeps bits raised during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsWindowBackground = 0;
        int colorsNavigationBarBackground = 0;
        // All three stay 0 when colors is null, giving a transparent background, a transparent
        // title and a tint list of color 0.
        int colorsTextColorSecondary = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // All three colors are read together whenever bit 0x1 or 0x2 is set, since one
                // mask covers the whole Colors object.
                if (colors != null) {
                    // read @com.solbevia.fespli:color/windowBackground
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read @com.solbevia.fespli:color/navigationBarBackground
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                    // read @com.solbevia.fespli:color/textColorSecondary
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // Example: flags 0x1 after setColors give 0x1 & 0x3 = 0x1, so the background,
                // title color and tint are all set again from the new values.
                ViewBindingAdapter.setBackground(this.imageViewerToolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
                this.imageViewerToolbar.setTitleTextColor(colorsTextColorSecondary);
            // setBackgroundTintList exists on View only from API 21, so older devices keep just
            // the plain background color.
            if (getBuildSdkInt() >= 21) {
                this.imageViewerToolbar.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(colorsWindowBackground));
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
