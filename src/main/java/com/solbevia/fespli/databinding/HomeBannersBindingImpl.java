/*
 * Concrete binding for the home banners layout that keeps the container's background in step with
 * the Colors variable. Changes are tracked in a dirty mask: bit 0x1 belongs to Colors and is set
 * by setColors and by whole-object change notices, and bit 0x2 is set by invalidateAll.
 * executeBindings swaps the mask to zero under the lock. When either bit was set, it looks up
 * "windowBackground" and applies it as the container background. The constructor ends with
 * invalidateAll, so the first pass paints it.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class HomeBannersBindingImpl extends HomeBannersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs an id entry; it lands in slot 1, while the root takes slot
        // 0.
        sViewsWithIds.put(R.id.home_banners_recycler_view, 1);
    }

    public HomeBannersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeBannersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes to the base class as homeBannersContainer, so the same view is
        // both the root and the view whose background gets painted.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.homeBannersContainer.setTag(null);
        setRootTag(root);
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
        // BR.colors is the only variable id accepted; any other id returns false, so the caller
        // can tell the value was not applied.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // A notice for a single property (a fieldId other than BR._all) is ignored and reports no
        // change.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int windowBackgroundColorsN = 0;
        com.solbevia.fespli.model.Colors Colors = mColors;

        if ((dirtyFlags & 0x3L) != 0) {



                // Null Colors leaves the colour at 0, and the container background is still
                // replaced.
                if (Colors != null) {
                    // read colors.getColor(getRoot().getContext(), "windowBackground")
                    windowBackgroundColorsN = Colors.getColor(getRoot().getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.homeBannersContainer,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(windowBackgroundColorsN));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
