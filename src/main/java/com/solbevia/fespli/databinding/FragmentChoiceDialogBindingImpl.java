/*
 * Implements the choice dialog binding with dirty-bit tracking. Setters and observable callbacks
 * set bits in mDirtyFlags and request a rebind; executeBindings later snapshots and clears those
 * bits and pushes only the affected values into the views. Bit 0x1 tracks colors, 0x2 strings and
 * 0x4 a full invalidation. Colors drive the action row and toolbar backgrounds, and strings drive
 * the apply and clear labels. The constructor maps six view slots from the root, clears their tags
 * and calls invalidateAll, so the first pass binds everything.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentChoiceDialogBindingImpl extends FragmentChoiceDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the child container's id to slot 5 of the bindings array; mapBindings places the other
     * views by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.choice_dialog_child_container, 5);
    }
    /**
     * Slot 0, the root LinearLayout; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentChoiceDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into a six-element array indexed by slot, and the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentChoiceDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: colors uses id 0 and strings uses id 1 in
        // updateRegistration.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.choiceDialogActionContainer.setTag(null);
        this.choiceDialogApply.setTag(null);
        this.choiceDialogClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x4 is in both masks 0x5 and 0x6, so it alone makes
                // both the colour block and the string block run.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so a caller setting variables generically can tell the
        // variable is not part of this layout.
        boolean variableSet = true;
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers colors as observed field 0 so its change callbacks reach onFieldChange,
        // replacing any earlier registration for that slot.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // ORing keeps any pending strings or invalidate bit; for example, flags 0x2 become
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is colors and 1 is strings; any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty. A change to a single property
        // returns false and triggers no rebind.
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
        // Reads and zeroes the flags under the lock. A setter that runs during binding then sets a
        // fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsTabBarBackground = 0;
        int colorsNavigationBarBackground = 0;
        java.lang.String stringsApply = null;
        java.lang.String stringsClear = null;

        // Mask 0x5 means colors changed or everything was invalidated; after setStrings alone the
        // flags are 0x2, so this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null colors both values stay 0, which convertColorToDrawable turns into a
                // transparent background.
                if (colors != null) {
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With null strings both labels stay null, so the buttons show no text.
                if (strings != null) {
                    stringsApply = strings.getString("apply", getRoot().getContext());
                    stringsClear = strings.getString("clear", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.widget.LinearLayout viewBackgroundViewcolor = this.choiceDialogActionContainer;
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(viewBackgroundViewcolor, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
        }
        // Labels are rewritten only when the strings or invalidate bit was set; otherwise the
        // buttons keep their current text.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.choiceDialogApply, stringsApply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.choiceDialogClear, stringsClear);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
