/*
 * Drives the colors of the personal-info questionnaire screen from a Colors model. setVariable and
 * setColors raise bits in mDirtyFlags and request a rebind, and executeBindings clears the mask
 * and uses it to decide whether to repaint the frame and the list. The constructor resolves four
 * views from the layout, gives the next button and the list to the parent class, and calls
 * invalidateAll so the first binding pass paints them. All access to mDirtyFlags goes through this
 * object's lock, so setters on one thread and a binding pass on another do not lose bits.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnairePersonalInfoBindingImpl extends FragmentQuestionnairePersonalInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The next button is placed in slot 3 by this id lookup; the tagged views fill slots 0 to
        // 2.
        sViewsWithIds.put(R.id.questionnaire_personal_info_next_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentQuestionnairePersonalInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the views array: 0 is the root LinearLayout, 1 the RecyclerView, 2
        // the FrameLayout and 3 the next button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnairePersonalInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots are reserved: id 0 for colors and id 1 for strings.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the lookup tag once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.questionnairePersonalInfoRecyclerView.setTag(null);
        // Records this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-refresh bit 0x4, which falls inside the
                // 0x5 mask that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any set bit, including the strings bit 0x2 on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches the id against BR.colors and then BR.strings; an unmatched id leaves the views
        // untouched and returns false.
        if (BR.colors == variableId) {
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Unregisters the listener on the old Colors and registers one on the new value under
        // field id 0; with null, only the removal happens.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // The rebind is scheduled, not run, so several setter calls before the next pass share one
        // executeBindings.
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Keeps the reference without raising a bit or requesting a rebind; nothing in
        // executeBindings reads it.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch uses the field ids registered through updateRegistration; an unknown id
        // returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all raises the colors bit; notifications for one named property return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Raises bit 0x2, which lies outside the 0x5 mask that executeBindings acts on.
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
        synchronized(this) {
            // Taking a copy and zeroing the field under the lock keeps bits raised during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTabBarBackground = 0;
        int colorsWindowBackground = 0;

        // Enters when bit 0x1 or 0x4 is set. For example, flags 0x4 from the constructor give 0x4
        // & 0x5 = 4, so the colors are read even before setColors is called.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null Colors leaves both ints at 0, which yields transparent backgrounds.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.tabBarBackground
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The frame takes the tabBarBackground value and the list takes windowBackground.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.questionnairePersonalInfoRecyclerView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
