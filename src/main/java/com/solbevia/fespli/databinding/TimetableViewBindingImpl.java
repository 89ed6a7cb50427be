/*
 * Concrete binding for the timetable layout that pushes two colors from a Colors object onto the
 * views. The colorOnSurface value becomes the open-time text color and the timetableBackground
 * value becomes the spreadsheet background. setColors, and whole-object changes on the observed
 * Colors, set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the lock and reapplies both colors. The layout is handled as several root
 * views, so construction receives a View array and resolves nine views into one bindings array.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class TimetableViewBindingImpl extends TimetableViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag, each with its slot in the bindings array:
        // the two hour headers and the stage header.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timetable_view_hour_header, 6);
        sViewsWithIds.put(R.id.timetable_view_stage_header, 7);
        sViewsWithIds.put(R.id.timetable_view_hour_header_right, 8);
    }

    public TimetableViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] root) {
        // mapBindings fills a nine-slot array from the root views. Slots 0 to 5 come from tagged
        // views and slots 6 to 8 come from the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private TimetableViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // The 1 reserves observable slot 0, where setColors registers the Colors object. The casts
        // follow the parameter order of the super constructor, not slot order; for example,
        // bindings[5] is the right column scroll.
        super(bindingComponent, root[0], 1
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (com.otaliastudios.zoom.ZoomLayout) bindings[1]
            , (com.solbevia.fespli.view.timetable.HourHeader) bindings[6]
            , (com.solbevia.fespli.view.timetable.HourHeader) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.solbevia.fespli.view.HorizontalScrollView) bindings[4]
            , (com.solbevia.fespli.view.timetable.SpreadSheetView) bindings[2]
            , (com.solbevia.fespli.view.timetable.StageHeader) bindings[7]
            );
        // Clears the tags that mapBindings used to find these six views. The headers found by id
        // carry no such tag.
        this.timetableViewColumnScroll.setTag(null);
        this.timetableViewColumnScrollRight.setTag(null);
        this.timetableViewContentScroll.setTag(null);
        this.timetableViewOpenTime.setTag(null);
        this.timetableViewRowScroll.setTag(null);
        this.timetableViewSpreadSheetView.setTag(null);
        // Attaches this binding to the root views so it can be looked up from them later.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass, so colors are
        // applied even before setColors is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests the mask 0x3, so this bit
                // alone forces a rebind.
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
        // Any other id leaves the binding unchanged and reports false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener from the previous Colors to the new one in slot 0; passing
        // null only removes it.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The dirty bit is set before the rebind is requested, so the scheduled pass sees it.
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
        // Only whole-object notifications mark colors dirty. A change reported with a specific
        // field id returns false and leaves the views as they are.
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
            // Copying and zeroing the flags under the lock means a change that arrives during
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsOnSurface = 0;
        int colorsTimetableBackground = 0;

        // Example: after setColors alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // colors are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no Colors set, both values stay 0, so the text and the background become
                // fully transparent instead of keeping earlier colors.
                if (colors != null) {
                    // read colors.onSurface
                    colorsOnSurface = colors.getColor(getRoot().getContext(), "colorOnSurface");
                    // read colors.timetableBackground
                    colorsTimetableBackground = colors.getColor(getRoot().getContext(), "timetableBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.timetableViewOpenTime.setTextColor(colorsOnSurface);
            // The color int is wrapped into a drawable before it is used as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.timetableViewSpreadSheetView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTimetableBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
