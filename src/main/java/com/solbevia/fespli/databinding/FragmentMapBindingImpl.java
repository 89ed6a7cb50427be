/*
 * Keeps the map screen's views in step with three theme objects. A setter stores its object,
 * registers it for change events, sets its bit in mDirtyFlags and requests a rebind. onFieldChange
 * sets the same bit when a registered object reports a change to all of its properties. Later,
 * executeBindings takes and clears the flags under the object lock. For each group whose bit is
 * set, it reads colours and images by name and pushes them into the views. Bit 3 stands for a full
 * refresh and drives both the colour and the image group.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentMapBindingImpl extends FragmentMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared. sViewsWithIds maps view ids to slots 8 through 13 of
        // the 14-entry bindings array. Slots 0 through 7 are filled by mapBindings from tagged
        // views.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_tba, 8);
        sViewsWithIds.put(R.id.map_first_bottom_sheet_shadow, 9);
        sViewsWithIds.put(R.id.map_first_bottom_sheet_drag_handle, 10);
        sViewsWithIds.put(R.id.map_second_bottom_sheet_shadow, 11);
        sViewsWithIds.put(R.id.map_second_bottom_sheet_drag_handle, 12);
        sViewsWithIds.put(R.id.map_ground_overlay_button_groups, 13);
    }
    /**
     * Not a public field of the base class, yet executeBindings sets its card background colour.
     * It comes from slot 3 of the bindings array.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    public FragmentMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 14 slots that the private constructor then
        // unpacks. The explicit null check on slot 8 covers that entry being absent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count: observer slot 0 for colors, 1 for drawables and 2 for
        // strings, matching the ids used by updateRegistration and onFieldChange. The indices
        // below must match the slot order mapBindings uses; for example, the root
        // CoordinatorLayout is slot 0 and the menu button is slot 7.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[5]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[7]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (com.solbevia.fespli.databinding.MapTbaMessageBinding) (bindings[8] != null ? com.solbevia.fespli.databinding.MapTbaMessageBinding.bind((android.view.View) bindings[8]) : null)
            );
        // Clears the tags by which the tagged views in slots 0 to 7 were found, so app code sees a
        // null tag on them.
        this.mapControlButtonDivider.setTag(null);
        this.mapDefaultButton.setTag(null);
        this.mapFirstBottomSheet.setTag(null);
        this.mapFrame.setTag(null);
        this.mapMenuButton.setTag(null);
        this.mapMyLocationButton.setTag(null);
        this.mapSecondBottomSheet.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[3];
        this.cardView.setTag(null);
        // setRootTag links root to this binding so that a later bind on the same view can return
        // this instance. invalidateAll must come last so that the first pass applies every
        // binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers in observer slot 0 before storing, so replacing one Colors object with another
     * moves the listener to the new one. Bit 0x1 then triggers only the colour group: 0x1 & 0x9 =
     * 1, while 0x1 & 0xa = 0.
     */
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    /**
     * Same steps in slot 1 with bit 0x2. That bit matches mask 0xa (0x2 & 0xa = 2) but not 0x9, so
     * only the three button images are looked up again.
     */
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        updateRegistration(1, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all notification marks the colours dirty. A change reported for one named
     * property returns false and leaves the views as they are.
     */
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
        // Copies and zeroes the flags while holding the lock. A setter that runs during this pass
        // then sets fresh bits, which schedule another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies of the variables. The defaults of 0 and null remain when an object
        // is null or its group is not dirty, but only dirty groups are written to views.
        com.solbevia.fespli.model.Colors Colors = mColors;
        int WindowBackground = 0;
        int MapButtonTint = 0;
        com.solbevia.fespli.model.Drawables Drawables = mDrawables;
        int MapButtonBackground = 0;
        int MapButtonDivider = 0;
        com.solbevia.fespli.model.Image DrawablesLocation = null;
        com.solbevia.fespli.model.Image DrawablesMenu = null;
        com.solbevia.fespli.model.Image DrawablesSpotPin = null;

        // Mask 0x9 covers bit 0 (colors) and bit 3 (full refresh). When Colors is null, all four
        // colour ints stay 0.
        if ((dirtyFlags & 0x9L) != 0) {
                if (Colors != null) {
                    // read Colors.MapButtonBackground
                    MapButtonBackground = Colors.getColor(getRoot().getContext(), "mapButtonBackground");
                    // read Colors.MapButtonDivider
                    MapButtonDivider = Colors.getColor(getRoot().getContext(), "mapButtonDivider");
                    // read Colors.WindowBackground
                    WindowBackground = Colors.getColor(getRoot().getContext(), "windowBackground");
                    // read Colors.MapButtonTint
                    MapButtonTint = Colors.getColor(getRoot().getContext(), "mapButtonTint");
                }
        }
        // Mask 0xa covers bit 1 (drawables) and bit 3. When Drawables is null, all three images
        // stay null and are passed on to setImage as null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (Drawables != null) {
                    // read Drawables.Location
                    DrawablesLocation = Drawables.findImage(getRoot().getContext(), "location");
                    // read Drawables.Menu
                    DrawablesMenu = Drawables.findImage(getRoot().getContext(), "menu");
                    // read Drawables.SpotPin
                    DrawablesSpotPin = Drawables.findImage(getRoot().getContext(), "spot_pin");
                }
        }
        // convertColorToDrawable turns colour 0 into a transparent ColorDrawable, so clearing
        // Colors leaves the divider and both bottom sheets with no visible background. Both sheets
        // share the window background colour, and the default and my-location buttons share one
        // tint.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mapControlButtonDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(MapButtonDivider));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.mapDefaultButton, MapButtonTint);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mapFirstBottomSheet, androidx.databinding.adapters.Converters.convertColorToDrawable(WindowBackground));
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.mapMyLocationButton, MapButtonTint);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mapSecondBottomSheet, androidx.databinding.adapters.Converters.convertColorToDrawable(WindowBackground));
            this.cardView.setCardBackgroundColor(MapButtonBackground);
        }
        // The default button shows the spot_pin image. The menu and my-location buttons show the
        // menu and location images.
        if ((dirtyFlags & 0xaL) != 0) {
            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.mapDefaultButton, DrawablesSpotPin);
            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.mapMenuButton, DrawablesMenu);
            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.mapMyLocationButton, DrawablesLocation);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): drawables
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
}
