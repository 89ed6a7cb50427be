/*
 * Concrete data binding for fragment_admission_completion: it maps the layout's views, keeps a
 * dirty-flag bitmask, and paints the root's background from the bound Colors. setColors and
 * observed changes on the Colors object set flag 0x1, while invalidateAll sets 0x2; each requests
 * a rebind. executeBindings then reads and clears the flags under the object's lock and, when
 * either bit is set, looks up the groupedBackground color and applies it as the root's background.
 * mDirtyFlags is shared between callers setting flags and the binding pass, so every access to it
 * is synchronized on this.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentAdmissionCompletionBindingImpl extends FragmentAdmissionCompletionBinding  {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the RecyclerView's id to slot 1 of the bindings array that mapBindings fills; slot
        // 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.admission_completion_recycler_view, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAdmissionCompletionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 2 slots, matching the indices
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentAdmissionCompletionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, since one observable field (Colors, at field id 0) is
        // tracked.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that data binding uses on the view while mapping, since the view is now
        // held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass applies the background even before any
        // Colors is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing, leaving only bit 0x2, which
                // executeBindings accepts through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from Colors or invalidation, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the colors variable is recognised; any other id leaves the binding unchanged and
        // returns false so callers can tell it was not applied.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers the new Colors under local field 0 so its change notifications reach
        // onFieldChange; this happens before the field is stored.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // OR-ing keeps any bits already pending, such as an earlier invalidation.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the only registered observable, so any other id is ignored and
                // reports no change.
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        switch (fieldId) {
            // Only a notification for the whole object marks colors dirty; a change to an
            // individual property id returns false and leaves the flags unchanged.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a flag set during this
            // pass remains for the next one rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        // Stays 0 when colors is null, so the background becomes a ColorDrawable of color value 0.
        int colorsGroupedBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // Recomputed whenever either bit is set; for example, after setColors the
                    // flags are 0x1, 0x1 & 0x3 is nonzero, and the color is fetched using the
                    // root's context.
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Converts the color int to a drawable and sets it on the root, the only view this
            // pass updates.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsGroupedBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
