/*
 * Keeps the admission-completion info card in step with a Colors model. setColors and whole-object
 * change notifications set bit 0x1 and request a rebind, while invalidateAll sets 0x2.
 * executeBindings clears the flags, reads two named colours and applies them to the title text and
 * the root frame background. The detail view is mapped by id but is never recoloured here.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class AdmissionCompletionInfoBindingImpl extends AdmissionCompletionInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The detail view is located through its id and stored at index 2 of the array that
        // mapBindings fills.
        sViewsWithIds.put(R.id.admission_completion_info_detail, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AdmissionCompletionInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots cover indices 0 to 2: the root frame, the title and the detail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AdmissionCompletionInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local-field count 1 is the Colors slot that setColors registers as id 0. Slot 2
        // becomes the detail and slot 1 the title.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.admissionCompletionInfoTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only bit 0x2, which still passes the 0x3 test in executeBindings, so
                // the next pass recolours both views whether or not colours changed.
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
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // After registration, later notifications from this object reach onFieldChange with local
        // id 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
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
        // Only BR._all marks bit 0x1; a change to a single property returns false and leaves the
        // views as they are.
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
            // Flags are taken and cleared inside the lock so that a concurrent setColors either
            // lands in this pass or keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondarygroupedbackground = 0;
        int colorsTextcolorsecondary = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null Colors leaves both values at 0, so the title text and the background
                // become transparent.
                if (colors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsSecondarygroupedbackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.textColorSecondary
                    colorsTextcolorsecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.admissionCompletionInfoTitle.setTextColor(colorsTextcolorsecondary);
            // convertColorToDrawable wraps the colour int in a drawable so the background adapter
            // can set it on the frame.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondarygroupedbackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
