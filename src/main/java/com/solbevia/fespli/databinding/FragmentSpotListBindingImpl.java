/*
 * Keeps the spot-list layout's views in step with drawables and colors, and also stores a strings
 * object that the binding pass does not read. setDrawables and setColors register an observer, set
 * a dirty bit and request a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the views whose bits are set. Bit 0x1 covers the close button image, and bit 0x2
 * covers the container and divider backgrounds and the title color. Bit 0x8, written by
 * invalidateAll, passes both tests; the constructor calls invalidateAll, so the first pass sets
 * every value.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentSpotListBindingImpl extends FragmentSpotListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler view is found by id, at slot 4; the other four slots come from binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.spots_recycler_view, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentContainer;
    @NonNull
    private final android.view.View dividerView;

    public FragmentSpotListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the container, title, close button, divider view and recycler view, at
        // indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSpotListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for drawables, 1 for colors and 2 for strings, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.contentContainer = (android.widget.LinearLayout) bindings[0];
        this.contentContainer.setTag(null);
        // The divider has no public field, so it is kept here privately in order to apply its
        // background color.
        this.dividerView = (android.view.View) bindings[3];
        this.dividerView.setTag(null);
        this.spotsCloseButton.setTag(null);
        this.spotsTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces any pending bits; it lies inside both the 0x9 and the 0xa mask, so
                // no pending update is lost.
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
        // Three variable ids are recognised; any other id returns false, and a value of the wrong
        // type fails the cast.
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

    @Override
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        // Moves the listener on slot 0 to the new object, so its whole-object changes reach
        // onChangeDrawables.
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
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Unlike the other two setters, this one only stores the reference: it registers no
        // listener, sets no dirty bit and requests no rebind, and executeBindings does not read
        // mStrings.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId selects the handler; any slot other than 0, 1 or 2 returns false.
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
        // Only a whole-object notification (BR._all) marks the image dirty; property-specific ids
        // are ignored.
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
        // Taking and clearing the flags under the lock lets a setter that runs mid-pass leave its
        // bit for the next pass.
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
        // colors.getColor(getRoot().getContext(), "dividerColor")
        int ColorsNDividerColorGetRootGetContext = 0;
        // colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
        int ColorsNSecondaryGroupedBackgroundGetRootGetContext = 0;
        // colors.getColor(getRoot().getContext(), "textColorSecondary")
        int ColorsNTextColorSecondaryGetRootGetContext = 0;

        // 0x9 is the drawables bit plus the invalidate bit. Example: setDrawables alone leaves
        // 0x1; 0x1 & 0x9 is 1, so the image is looked up, and 0x1 & 0xa is 0, so the three colors
        // are not.
        if ((dirtyFlags & 0x9L) != 0) {



                if (Drawables != null) {
                    // read drawables.findImage(getRoot().getContext(), "close")
                    DrawablesNCloseGetRootGetContext = Drawables.findImage(getRoot().getContext(), "close");
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                // A null Colors leaves all three values at 0, so both backgrounds are built from
                // color 0 and the title gets color 0.
                if (Colors != null) {
                    // read colors.getColor(getRoot().getContext(), "dividerColor")
                    ColorsNDividerColorGetRootGetContext = Colors.getColor(getRoot().getContext(), "dividerColor");
                    // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
                    ColorsNSecondaryGroupedBackgroundGetRootGetContext = Colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    ColorsNTextColorSecondaryGetRootGetContext = Colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The writes happen under the same 0xa test as the reads, so an unchanged color is not
            // reapplied.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.contentContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorsNSecondaryGroupedBackgroundGetRootGetContext));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerView, androidx.databinding.adapters.Converters.convertColorToDrawable(ColorsNDividerColorGetRootGetContext));
            this.spotsTitle.setTextColor(ColorsNTextColorSecondaryGetRootGetContext);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // A null Drawables passes a null image here.
            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.spotsCloseButton, DrawablesNCloseGetRootGetContext);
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
