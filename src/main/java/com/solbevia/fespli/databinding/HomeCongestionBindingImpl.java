/*
 * Concrete congestion binding that styles the section from Colors and fills its text from
 * LocalizableStrings. Each variable owns a bit in the dirty mask (0x1 drawables, 0x2 colors, 0x4
 * strings), and invalidateAll sets 0x8. Setters and whole-object notices set bits. executeBindings
 * takes and clears the mask under the lock, then handles only the groups whose bits are set: mask
 * 0xa repaints colours and mask 0xc resets text. No view reads Drawables.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class HomeCongestionBindingImpl extends HomeCongestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes slot 3 by id; as the constructor's casts show, slots 0 to 2 hold
        // the root LinearLayout, the title TextView and the button.
        sViewsWithIds.put(R.id.home_congestion_recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public HomeCongestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: root, title, button and RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeCongestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: 0 drawables, 1 colors, 2 strings, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.homeCongestionReadMoreButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone forces a full pass because both masks in executeBindings, 0xa and 0xc,
            // include it.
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
        // Dispatches by BR id; an unknown id sets nothing and returns false.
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

    /**
     * Unlike the other two setters, this one registers nothing, marks no bit and requests no
     * rebind.
     */
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        this.mDrawables = Drawables;
    }
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registered at local field 1, so its change notices come back through onFieldChange case
        // 1 and set 0x2.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Registered at local field 2; its bit 0x4 drives only the text updates.
        updateRegistration(2, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 1 for colors and 2 for strings.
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
        // Only BR._all counts; a notice for a single property returns false and marks nothing.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is copied and cleared under the lock, so a change during this pass sets a
            // fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings Strings = mStrings;
        java.lang.String StringsCongestionTitleN = null;
        java.lang.String StringsViewDetailButtonN = null;
        int colorPrimaryColorsN = 0;
        int windowBackgroundColorsN = 0;
        int textColorSecondaryColorsN = 0;

        // Example: after setStrings only, the mask is 0x4; 0x4 & 0xa is 0, so colours are neither
        // read nor applied, while 0x4 & 0xc is nonzero, so both texts are refreshed.
        if ((dirtyFlags & 0xaL) != 0) {



                // With null Colors all three colours stay 0 and are applied as 0 below.
                if (Colors != null) {
                    // read colors.getColor(getRoot().getContext(), "colorPrimary")
                    colorPrimaryColorsN = Colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(getRoot().getContext(), "windowBackground")
                    windowBackgroundColorsN = Colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    textColorSecondaryColorsN = Colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // With null Strings both texts stay null and are passed to setText as null.
                if (Strings != null) {
                    // read strings.getString("congestion_title", getRoot().getContext())
                    StringsCongestionTitleN = Strings.getString("congestion_title", getRoot().getContext());
                    // read strings.getString("view_detail_button", getRoot().getContext())
                    StringsViewDetailButtonN = Strings.getString("view_detail_button", getRoot().getContext());
            }
        }
        // The read step and the apply step use the same masks, so each value written here was
        // computed earlier in this same pass, not left over from a previous one.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeCongestionReadMoreButton, StringsViewDetailButtonN);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, StringsCongestionTitleN);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The button text takes colorPrimary, the title takes textColorSecondary, and the root
            // background takes windowBackground.
            this.homeCongestionReadMoreButton.setTextColor(colorPrimaryColorsN);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0,
                    androidx.databinding.adapters.Converters.convertColorToDrawable(windowBackgroundColorsN));
            this.mboundView1.setTextColor(textColorSecondaryColorsN);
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
