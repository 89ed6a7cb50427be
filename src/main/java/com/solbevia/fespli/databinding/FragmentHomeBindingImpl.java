/*
 * Binds Drawables, Colors and LocalizableStrings values to the home layout: the pinned toolbar's
 * background comes from the navigationBarBackground color, and an image view shows the navi_logo
 * image found through Drawables. Setters and change callbacks set bits in mDirtyFlags, and
 * executeBindings snapshots and clears them, then updates only the views whose mask matches. The
 * mask 0x9 covers the image (drawables or full refresh), and 0xa covers the toolbar (colors or
 * full refresh). Strings are stored but feed no view here. The constructor ends with invalidateAll
 * so the first pass sets both views.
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
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ImageBindingAdapter;
import com.solbevia.fespli.model.Image;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view and child container are found only by id, in slots 3 and 4. Slots 0 to
        // 2 hold the container, toolbar and image view, which carry bound expressions, making 5
        // slots in all.
        sViewsWithIds.put(R.id.home_recycler_view, 3);
        sViewsWithIds.put(R.id.home_child_container, 4);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for drawables, 1 for colors and 2 for strings, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.homeContainer.setTag(null);
        this.homePinnedToolbar.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, included in both 0x9 and 0xa, so the next pass sets
                // both the image and the toolbar background.
                mDirtyFlags = 0x8L;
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
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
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

    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        updateRegistration(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Uses slot 1 and bit 0x2; setColors alone refreshes only the toolbar, since 0x2 & 0x9 is
        // 0 while 0x2 & 0xa is 0x2.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Only the field is assigned: strings are not registered for change events, no dirty bit
        // is raised and no rebind is requested.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Bit 0x4 lies outside the 0x9 and 0xa masks, so this bit reaches no view in
        // executeBindings.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits raised by a setter during
            // this pass start another pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Drawables drawables = mDrawables;
        // Stays null when drawables is null, and that null is then passed on to
        // ImageBindingAdapter.setImage.
        Image drawablesN52 = null;
        com.solbevia.fespli.model.Colors colors = mColors;
        // Stays 0 without colors, so the toolbar background becomes transparent.
        int colorsNavigationBarBackground = 0;

        if ((dirtyFlags & 0x9L) != 0) {



                if (drawables != null) {
                    // read @com.solbevia.fespli:image/navi_logo
                    drawablesN52 = drawables.findImage(getRoot().getContext(), "navi_logo");
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (colors != null) {
                    // read @com.solbevia.fespli:color/navigationBarBackground
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Example: flags 0x1 (drawables only) give 0x1 & 0xa = 0, so the toolbar is left
            // untouched while the image is set again.
            ViewBindingAdapter.setBackground(this.homePinnedToolbar, Converters.convertColorToDrawable(colorsNavigationBarBackground));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ImageBindingAdapter.setImage(this.mboundView2, drawablesN52, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
}
