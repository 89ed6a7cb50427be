/*
 * Keeps the spot-detail layout's views in step with two observable model objects, drawables and
 * colors. The setters and the change handlers only set bits in mDirtyFlags, and the setters then
 * request a rebind. executeBindings takes and clears those bits under the object's lock, reads
 * just the values whose bits are set and pushes them onto the views. Bit 0x1 drives the close
 * button image and bit 0x2 drives the background and the two text colors. Bit 0x4, written by
 * invalidateAll, falls inside both masks and so refreshes everything; the constructor calls
 * invalidateAll, so the first pass applies every value.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentSpotDetailBindingImpl extends FragmentSpotDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two views listed here are found by their ids and placed at array slots 4 and 5; slots 0
     * to 3 are filled from the layout's binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spot_detail_tags, 4);
        sViewsWithIds.put(R.id.spot_detail_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentContainer;

    public FragmentSpotDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root into an array of six slots, which the private
        // constructor casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSpotDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 for drawables and slot 1 for colors,
        // matching the ids passed to updateRegistration and switched on in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.contentContainer = (android.widget.LinearLayout) bindings[0];
        // The tags used to find these views during mapping are cleared once the views are
        // captured.
        this.contentContainer.setTag(null);
        this.spotDetailCloseButton.setTag(null);
        this.spotDetailSubtitle.setTag(null);
        this.spotDetailTitle.setTag(null);
        setRootTag(root);
        // invalidateAll narrows the flags to 0x4 and schedules the first pass, which applies every
        // view value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The assignment replaces any pending bits rather than adding to them; nothing is lost,
        // because 0x4 passes both the 0x5 and the 0x6 test in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones starting value.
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
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        // updateRegistration moves the change listener on slot 0 from the old object to the new
        // one, so later notifications from this Drawables arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Same steps as setDrawables, on slot 1 and dirty bit 0x2.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; an unknown slot returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
        // Only a whole-object notification (BR._all) marks the image dirty; any specific property
        // id returns false and is ignored.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // drawables
        com.solbevia.fespli.model.Drawables Drawables = mDrawables;
        // colors
        com.solbevia.fespli.model.Colors Colors = mColors;
        // drawables.findImage(getRoot().getContext(), "close")
        com.solbevia.fespli.model.Image DrawablesNCloseGetRootGetContext = null;
        // colors.getColor(getRoot().getContext(), "textColorTertiary")
        int ColorsNTextColorTertiaryGetRootGetContext = 0;
        // colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
        int ColorsNSecondaryGroupedBackgroundGetRootGetContext = 0;
        // colors.getColor(getRoot().getContext(), "textColorSecondary")
        int ColorsNTextColorSecondaryGetRootGetContext = 0;

        // 0x5 is the drawables bit plus the invalidate bit. Example: after only setColors the
        // flags are 0x2; 0x2 & 0x5 is 0, so the image is not looked up again, while 0x2 & 0x6 is
        // 0x2, so the colors are.
        if ((dirtyFlags & 0x5L) != 0) {



                // If Drawables is null the image stays null, and setImage below receives null.
                if (Drawables != null) {
                    // read drawables.findImage(getRoot().getContext(), "close")
                    DrawablesNCloseGetRootGetContext = Drawables.findImage(getRoot().getContext(), "close");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // If Colors is null all three values stay 0, so the background is built from color
                // 0 and both texts get color 0.
                if (Colors != null) {
                    // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                    ColorsNTextColorTertiaryGetRootGetContext = Colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    ColorsNSecondaryGroupedBackgroundGetRootGetContext = Colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    ColorsNTextColorSecondaryGetRootGetContext = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The views are written under the same 0x6 test as the reads above, so they change
            // only when those values were recomputed.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorsNSecondaryGroupedBackgroundGetRootGetContext));
            this.spotDetailSubtitle.setTextColor(ColorsNTextColorTertiaryGetRootGetContext);
            this.spotDetailTitle.setTextColor(ColorsNTextColorSecondaryGetRootGetContext);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.spotDetailCloseButton, DrawablesNCloseGetRootGetContext);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): null
    flag mapping end*/
}
