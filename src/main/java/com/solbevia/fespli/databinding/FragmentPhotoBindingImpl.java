/*
 * Keeps a fragment's frame, tab layout, view pager and one plain view colored from a Colors
 * object. The constructor collects the four views, clears their binding tags and marks everything
 * dirty. Later, setColors or a change notification from the registered Colors sets bit 0x1 in
 * mDirtyFlags and asks for a rebind. executeBindings snapshots and clears the flags under the
 * lock, then pushes the colors to the views. Bit 0x2 stands for a full invalidation, so the first
 * pass paints all views.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragmentPhotoBindingImpl extends FragmentPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.view.View mboundView2;

    public FragmentPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views into an array indexed by their binding tags. With sIncludes
        // and sViewsWithIds both null, every slot is a tagged view; slot 0 is the frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields: only Colors, at local field 0, is
        // registered.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView2 = (android.view.View) bindings[2];
        // Clearing the tags removes the binding markers that mapBindings read, so the views carry
        // no leftover tag; setRootTag then links the root to this binding.
        this.mboundView2.setTag(null);
        this.photoAlbumFrame.setTag(null);
        this.photoAlbumTabLayout.setTag(null);
        this.photoAlbumViewPager.setTag(null);
        setRootTag(root);
        // Schedules the first pass; without it the views keep their layout defaults until
        // setColors is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced, because 0x2 alone already makes
                // executeBindings redo every view.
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
        // Any id other than BR.colors returns false, so a caller can tell the layout has no such
        // variable.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers the new Colors at local field 0 so its change notifications reach
        // onFieldChange with localFieldId 0.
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
        // Only a whole-object change (BR._all) marks colors dirty; a notification for a single
        // property returns false and triggers no rebind.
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
            // Snapshot and clear under the lock, so a setColors racing with this pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int colorUnselected = 0;
        int colorPrimary = 0;
        int windowBackground = 0;

        // 0x3 covers colors (0x1) and invalidate all (0x2). For example, after setColors alone
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the colors are read again. With colors null the
        // three ints stay 0 and the views get color-0 backgrounds.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorUnselected = colors.getColor(getRoot().getContext(), "colorUnselected");
                colorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                windowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(colorUnselected));
            ViewBindingAdapter.setBackground(this.photoAlbumTabLayout, Converters.convertColorToDrawable(windowBackground));
            // The tab colors come from colorPrimary through ColorBindingAdapter, while the tab
            // layout's background uses windowBackground.
            ColorBindingAdapter.setTabColor(this.photoAlbumTabLayout, colorPrimary);
            ViewBindingAdapter.setBackground(this.photoAlbumViewPager, Converters.convertColorToDrawable(windowBackground));
        }
    }
    // Starts with every bit set, so the binding reports pending work until the constructor's
    // invalidateAll narrows it to 0x2.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    */
}
