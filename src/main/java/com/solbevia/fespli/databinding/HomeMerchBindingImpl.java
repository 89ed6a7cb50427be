/*
 * Pushes Colors and LocalizableStrings into the home_merch views, with one bit per input in
 * mDirtyFlags. Drawables is 0x1, colors 0x2, strings 0x4, and a full refresh is 0x8. Setters and
 * whole-object change notices OR in their bit and request a rebind. executeBindings then swaps the
 * bits out under the lock and reads only the groups whose mask matches: 0xa for the three colors,
 * 0xc for the two strings. The constructor maps four slots and ends with invalidateAll, so the
 * first pass refreshes every view.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class HomeMerchBindingImpl extends HomeMerchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView, slot 3, is found by ID; slots 0, 1 and 2 are the root, the title
        // and the button, filled by mapBindings without this table.
        sViewsWithIds.put(R.id.home_merch_recycler_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public HomeMerchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeMerchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots follow onFieldChange: 0 for drawables, 1 for colors and 2 for
        // strings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // The button, root and title tags are cleared once each view is held in a field.
        this.homeMerchReadMoreButton.setTag(null);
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
                // Setting only 0x8 still passes both masks, 0xa and 0xc, so a full refresh
                // rebuilds colors and strings together.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first pass, and after any colors or strings
            // change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown ID returns false; a known ID is cast, so a value of the wrong type throws
        // ClassCastException.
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
        // Only assigns the field: it does no registration in slot 0, sets no dirty bit and
        // requests no rebind, and executeBindings never reads mDrawables.
        this.mDrawables = Drawables;
    }
    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registering in slot 1 routes this object's change notices to onChangeColors.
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
        // Slot 2 routes notices from this object to onChangeStrings.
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
        // For each of the three inputs, only a BR._all notice marks the input dirty; a
        // single-property notice returns false.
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
            // The bits are cleared while the lock is held, so changes made during the pass
            // schedule another one.
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsViewAllButton = null;
        java.lang.String stringsMerchTitle = null;

        // After setColors alone the flags are 0x2: 0x2 & 0xa is nonzero, so this block runs, while
        // 0x2 & 0xc is 0, so the strings block is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
            // With null colors all three values stay 0, which is a fully transparent color.
            if (colors != null) {
                // read colors.getColor(context, "colorPrimary")
                colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                // read colors.getColor(context, "windowBackground")
                colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                // read colors.getColor(context, "textColorSecondary")
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With null strings both texts stay null and are passed to setText as null.
            if (strings != null) {
                // read strings.getString("view_all_button")
                stringsViewAllButton = strings.getString("view_all_button", getRoot().getContext());
                // read strings.getString("merch_title")
                stringsMerchTitle = strings.getString("merch_title", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeMerchReadMoreButton, stringsViewAllButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringsMerchTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.homeMerchReadMoreButton.setTextColor(colorsColorPrimary);
            // The window background color is wrapped as a drawable for the root's background; with
            // null colors it becomes a transparent one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.mboundView1.setTextColor(colorsTextColorSecondary);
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
