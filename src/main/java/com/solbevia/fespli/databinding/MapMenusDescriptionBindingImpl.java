/*
 * Implements the description binding. It wires a root LinearLayout and the description text view,
 * then styles that view from the bound Colors model. setColors registers the model in observer
 * slot 0, sets dirty bit 0x1, notifies listeners and requests a rebind, while setStrings only
 * stores its value. executeBindings takes and clears the dirty mask under the lock. If the colors
 * bit or the full-invalidation bit 0x4 is set, it reads quaternaryFill and textColorSecondary and
 * applies them to the description. Strings sit in slot 1 with bit 0x2, which no view update reads.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class MapMenusDescriptionBindingImpl extends MapMenusDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are matched by id; both bound views are found through their tags, with the root
        // in slot 0 and the description in slot 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MapMenusDescriptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // This layout uses two model slots instead of three because it has no drawables variable.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private MapMenusDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        // Clears the tag mapBindings used to find the description view.
        this.mapMenusDescription.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit here, because bits 0 and 1 are taken by colors
                // and strings.
                mDirtyFlags = 0x4L;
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
        // Only the colors and strings ids are accepted. A drawables id, or any other id, returns
        // false.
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
    public void setColors(@Nullable Colors Colors) {
        // Moves observer slot 0 to the new Colors, dropping any previous one. Whole-object changes
        // on it then arrive as local id 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is colors and 1 is strings. Other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
            // Snapshots and clears under the lock so that bits set mid-bind survive to the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int colorsQuaternaryFill = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 is 0x4 | 0x1, so it tests the full-invalidation bit or the colors bit. Example:
        // setColors leaves 0x1, and 0x1 & 0x5 = 0x1, so both colours are reloaded. A strings
        // change leaves 0x2, and 0x2 & 0x5 = 0, so nothing is applied.
        if ((dirtyFlags & 0x5L) != 0) {
                // If no Colors is bound, both values stay 0 and are still applied, so the
                // background and text both receive 0.
                if (colors != null) {
                    colorsQuaternaryFill = colors.getColor(getRoot().getContext(), "quaternaryFill");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The fill colour goes to the description through ColorBindingAdapter, and the text
            // colour is set straight on the view.
            ColorBindingAdapter.setBackgroundRoundRect(this.mapMenusDescription, colorsQuaternaryFill);
            this.mapMenusDescription.setTextColor(colorsTextColorSecondary);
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
