/*
 * Keeps a FrameLayout's background in step with a Colors object. setColors stores and watches the
 * object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the bits under the object's lock. When either bit is set,
 * it paints the frame with the int that Colors.getColor returns for the key
 * "secondaryGroupedBackground".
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
import com.solbevia.fespli.model.Colors;

public class MerchOrderableSpaceBindingImpl extends MerchOrderableSpaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout boundView0;

    public MerchOrderableSpaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers one view, the root frame, into slot 0; there are no includes or
        // id-only views, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MerchOrderableSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        this.boundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x2, so a first pass runs before any colors
        // are set.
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
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 is the single observed field declared to the superclass, so change notices from
        // this Colors come back through onFieldChange with localFieldId 0.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a fieldId equal to BR._all marks colors dirty; any other fieldId returns false and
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
            // Copy then clear under the lock the setters use, so a setColors racing this pass sets
            // a fresh bit and earns another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsJavaLangObjectNull = mColors;
        int colorsJavaLangObjectNullN = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: flags of 0x1 or 0x2 masked by 0x3 are nonzero, so the frame is
                // repainted; with mColors null the int stays 0, which is fully transparent, and
                // the background becomes a clear drawable.
                if (colorsJavaLangObjectNull != null) {
                    // read colors.getColor(context, "secondaryGroupedBackground")
                    colorsJavaLangObjectNullN = colorsJavaLangObjectNull.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                }


                // read androidx.databinding.adapters.Converters.convertColorToDrawable(colors.getColor(context, "secondaryGroupedBackground"))
                ViewBindingAdapter.setBackground(this.boundView0, Converters.convertColorToDrawable(colorsJavaLangObjectNullN));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
