/*
 * Keeps the section header's title text color and root background in step with a Colors object.
 * setColors, or a whole-object change notification, marks bit 0x1 dirty and requests a rebind.
 * executeBindings later reads the tertiary text color and the window background color from Colors
 * and applies them. Dirty bits are read and written only under the object's lock.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class ArtistDetailSectionHeaderBindingImpl extends ArtistDetailSectionHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. Both views in use are found by their binding tags, which the
        // constructor then clears.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArtistDetailSectionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root layout at 0 and the title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ArtistDetailSectionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, 0 for colors, so onFieldChange handles only that case.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.artistDetailSecitonHeaderTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls within the 0x3 mask of executeBindings, so invalidating forces both
            // colors to be reapplied.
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
        // Registering in slot 0 makes later notifications from this Colors object arrive in
        // onFieldChange.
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
        // Reacts to whole-object notifications only. Any other field id returns false and
        // schedules nothing.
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
            // The snapshot and the reset happen together under the lock, so bits set during this
            // pass are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsArtistDetailSectionHeaderTitleColor = 0;
        int colorsCommonBackgroundColor = 0;

        // Example: setColors leaves 0x1, and 0x1 & 0x3 = 0x1, so both colors are computed and
        // written. If colors is null they stay 0, giving transparent text and a transparent
        // background.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    colorsArtistDetailSectionHeaderTitleColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsCommonBackgroundColor = colors.getColor(getRoot().getContext(), "windowBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.artistDetailSecitonHeaderTitle.setTextColor(colorsArtistDetailSectionHeaderTitleColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsCommonBackgroundColor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
