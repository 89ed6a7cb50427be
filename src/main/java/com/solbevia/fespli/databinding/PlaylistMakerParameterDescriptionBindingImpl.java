/*
 * Applies the bound colors to both text views of the description layout, tracking pending work in
 * a bit set. setColors and Colors change callbacks set bit 0x1, and invalidateAll sets bit 0x2.
 * Each of them then calls requestRebind so the framework runs executeBindings later. That method
 * copies and clears the bits under a lock, then reads mColors. Slot 0 registers the Colors
 * instance, so its own notifications can mark the binding dirty.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class PlaylistMakerParameterDescriptionBindingImpl extends PlaylistMakerParameterDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PlaylistMakerParameterDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three tagged views under the root: index 0 is the LinearLayout root, 1
        // the description text and 2 the agreement text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PlaylistMakerParameterDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 observable slot, matching the single Colors registration; index 2 goes to the
        // agreement field and index 1 to the text field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find each view, records this binding on the root
        // with setRootTag, and invalidateAll schedules the first full pass.
        this.mboundView0.setTag(null);
        this.playlistMakerParameterDescriptionAgreement.setTag(null);
        this.playlistMakerParameterDescriptionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x2 lies inside the 0x3 mask that
                // executeBindings tests, so the next pass recomputes everything.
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
        // Only BR.colors is accepted; any other id returns false and changes nothing, and a
        // non-Colors value for BR.colors fails the cast with ClassCastException.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener from the previous Colors to the new one before storing it, so
        // later notifications from the old instance no longer dirty this binding.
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
        // Only a whole-object notification marks colors dirty; a change reported for one specific
        // property id returns false and schedules no rebind.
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
            // Copying and clearing under the lock means a setColors that lands during this pass
            // sets its bit again and gets a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // Mask 0x3 covers a new Colors (0x1) and invalidateAll (0x2); after construction
        // dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so colors are read and applied.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null colors, colorsTextColorSecondary stays 0 and both texts get color 0, which is fully
                // transparent.
                if (colors != null) {
                    // read Colors.getColor(Context, String)
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.playlistMakerParameterDescriptionAgreement.setTextColor(colorsTextColorSecondary);
            this.playlistMakerParameterDescriptionText.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
