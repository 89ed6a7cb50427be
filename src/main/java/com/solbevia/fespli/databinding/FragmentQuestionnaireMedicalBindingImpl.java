/*
 * Keeps the colors of the medical questionnaire screen in step with a Colors model. setVariable or
 * setColors stores the model, raises a bit in mDirtyFlags and asks for a rebind, and
 * executeBindings later reads that bit mask to repaint the frame and the list. The constructor
 * gathers the layout's views into a four-slot array, hands the button and list to the parent
 * class, and ends with invalidateAll so the first pass always paints. Every read and write of
 * mDirtyFlags happens under the object's own lock, because flags can be raised on one thread while
 * the binding pass runs on another.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireMedicalBindingImpl extends FragmentQuestionnaireMedicalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 3 of the bindings array is filled by looking up this view id; slots 0 to 2 are the
        // views found by their binding tags, which the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_medical_action_button, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView2;

    public FragmentQuestionnaireMedicalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and returns 4 views: 0 is the root LinearLayout, 1
        // the RecyclerView, 2 the FrameLayout and 3 the action button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireMedicalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: id 0 holds colors and id 1 holds strings, which
        // are the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the lookup tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.questionnaireMedicalRecyclerView.setTag(null);
        // Ties the root view to this object, so a later lookup of the binding from that view finds
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 is the full-refresh bit, and executeBindings
                // tests 0x5, so this bit alone is enough to repaint the colors.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a strings bit raised on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for the colors and strings ids and false for any other id, so a caller can
        // tell that this layout has no such variable.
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
        // Moves the change listener from the previous Colors to this one under local field id 0;
        // passing null only removes the old listener.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs listeners on this object that colors changed;
        // requestRebind then schedules executeBindings instead of running it at once.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Only stores the reference. No bit is raised, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the Colors slot registered in setColors and case 1 is the strings slot; any
        // other id returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) raises the colors bit; a change to a single named
        // property returns false and causes no repaint.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
            // Copying and then clearing under the lock means that a bit raised while the views are
            // being updated stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTabBarBackground = 0;
        int colorsWindowBackground = 0;

        // 0x5 combines the colors bit 0x1 with the full-refresh bit 0x4. After setColors the flags
        // are 0x1, and 0x1 & 0x5 = 1, so the colors are read. A strings bit on its own gives 0x2 &
        // 0x5 = 0, and nothing is repainted.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no Colors model both ints stay 0, so both views get fully transparent color
                // drawables.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.tabBarBackground
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The tabBarBackground value paints the frame and the windowBackground value paints the list.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.questionnaireMedicalRecyclerView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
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
