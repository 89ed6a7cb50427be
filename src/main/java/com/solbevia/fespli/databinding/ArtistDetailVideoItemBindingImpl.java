/*
 * Applies the secondary text color from a Colors model to the video item title. It re-runs
 * whenever the colors object is replaced or reports a whole-object change. setColors and
 * onChangeColors set the 0x1 bit in mDirtyFlags, and invalidateAll sets 0x2. executeBindings takes
 * and clears the bits under the lock and repaints the title when either bit is set. The
 * constructor maps four view slots, passes the image and background views found by id to the
 * parent along with the title, and ends with invalidateAll so the first pass always runs.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ArtistDetailVideoItemBindingImpl extends ArtistDetailVideoItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 2 is the image and slot 3 the background view, as the constructor's casts use them.
        // Slots 0 and 1 are the root and the title.
        sViewsWithIds.put(R.id.artist_detail_video_item_image, 2);
        sViewsWithIds.put(R.id.artist_detail_video_item_background, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ArtistDetailVideoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArtistDetailVideoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, index 0, and it holds the Colors object.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.artistDetailVideoItemTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every earlier bit with 0x2, the full-refresh flag, which the 0x3 mask
                // in executeBindings accepts.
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
            // Unknown variable ids are left alone and reported as false, so the caller can tell
            // that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Watches the new object in slot 0 so that its later notifications arrive through
        // onFieldChange. This happens before the field is stored and a rebind is requested.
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
        // Only a whole-object notification makes the binding dirty. A single-property change
        // returns false.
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
            // Flags are read and zeroed in one locked step, so a change made during binding sets
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorSecondaryAndroidColor = 0;

        // 0x3 covers both bits, so either a new colors object (0x1) or a full refresh (0x2)
        // repaints the title. For example, the flags are 0x2 after construction, and 0x2 & 0x3 =
        // 2, which is not 0.
        if ((dirtyFlags & 0x3L) != 0) {



                // If colors is null the value stays 0, a transparent ARGB color, and it is still
                // applied to the title below.
                if (colors != null) {
                    // read colors.getColor("textColorSecondary", getRoot().getContext())
                    colorsTextColorSecondaryAndroidColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.artistDetailVideoItemTitle.setTextColor(colorsTextColorSecondaryAndroidColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
