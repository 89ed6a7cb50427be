/*
 * Concrete header binding that colors the ticket_picker_header views from a Colors object.
 * setColors registers the object in local slot 0, raises flag 0x1 and requests a rebind, and
 * onFieldChange raises the same flag when the registered object reports a change. executeBindings
 * then reads three color keys to set the root background, the description's background and the
 * description's text color. LocalizableStrings is stored and onFieldChange can raise flag 0x2 for
 * it, but no view reads it.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.binding.ColorBindingAdapter;

public class PelviTecHeaderBindingImpl extends PelviTecHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PelviTecHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots are mapped from binding tags, the root at 0 and the description at 1, so
        // no ids or includes are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PelviTecHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pelviTecHeaderDescription.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 (0x4) alone marks a full pass, and the 0x5 mask in executeBindings
                // includes it.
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
        // Registering in slot 0 routes later change callbacks from this object to onFieldChange
        // with localFieldId 0; passing null drops the earlier registration.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Only stores the value: no flag is raised, and executeBindings reads no strings.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only fieldId BR._all raises flag 0x1; other ids return false.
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
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh flags for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        // These stay 0 when colors is null, so both backgrounds and the text color are set from
        // the int 0, which is fully transparent.
        int colorsUtilInt0WindowBackgroundTintGetRootContext = 0;
        int colorsUtilInt0WindowBackgroundGetRootContext = 0;
        int colorsUtilInt0TextColorSecondaryGetRootContext = 0;

        // Mask 0x5 is flag 0 (colors) plus flag 2 (invalidateAll); a strings-only change gives 0x2
        // & 0x5 = 0, so nothing is fetched or applied.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    colorsUtilInt0WindowBackgroundTintGetRootContext = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    // The root background uses the windowBackground key.
                    colorsUtilInt0WindowBackgroundGetRootContext = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsUtilInt0TextColorSecondaryGetRootContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsUtilInt0WindowBackgroundGetRootContext));
            // The description's background goes through ColorBindingAdapter.setBackgroundRoundRect
            // with the tint value rather than through a plain color drawable.
            ColorBindingAdapter.setBackgroundRoundRect(this.pelviTecHeaderDescription, colorsUtilInt0WindowBackgroundTintGetRootContext);
            this.pelviTecHeaderDescription.setTextColor(colorsUtilInt0TextColorSecondaryGetRootContext);
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
}
