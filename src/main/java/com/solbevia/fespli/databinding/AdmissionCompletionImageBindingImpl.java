/*
 * Paints an admission-completion image card from a Colors model. The constructor maps the inflated
 * layout into a seven-slot array, hands the typed views to the base class and schedules a first
 * pass. setColors and observed whole-object changes set dirty bits and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads four named colours and applies
 * them to the date, detail, title and inner container. mDirtyFlags is the state shared between the
 * setters and that pass.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class AdmissionCompletionImageBindingImpl extends AdmissionCompletionImageBinding {

    /**
     * There are no included layouts. sViewsWithIds gives array slots to the two views located by
     * id, so mapBindings stores the image container at index 5 and the image view at index 6.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.admission_completion_image_image_container, 5);
        sViewsWithIds.put(R.id.admission_completion_image_image_view, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public AdmissionCompletionImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must exceed the highest slot used, 6; with a smaller count the casts below
        // would index past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdmissionCompletionImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local-field count, one slot for the Colors observed through
        // updateRegistration(0, …). The casts follow the base constructor's parameter order: index
        // 4 becomes the date, 3 the detail, 5 the container, 6 the image and 2 the title.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.admissionCompletionImageDate.setTag(null);
        this.admissionCompletionImageDetail.setTag(null);
        this.admissionCompletionImageTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs last because the pass it schedules writes to every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs the flags. Bit 0x2 alone still passes the 0x3 test
                // in executeBindings, so every binding is redone.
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
        // Only BR.colors is accepted; any other id returns false so the caller learns the variable
        // is not part of this layout.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // The OR keeps bits already pending. For example, 0x2 from the constructor plus 0x1
            // gives 0x3 until the next pass clears it.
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
        // Only a whole-object notification marks the colours dirty. A change reported for a single
        // property id returns false and schedules no rebind.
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
            // Because the flags are copied and zeroed under the lock, a setter that runs during
            // this pass sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsColorinfo = 0;
        int colorsTextcolorprimary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsSecondarygroupedbackground = 0;
        int colorsTextcolorsecondary = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Colors every value stays 0, so both text colours become 0 (fully
                // transparent) and both backgrounds are given colour 0.
                if (colors != null) {
                    // read colors.colorInfo
                    colorsColorinfo = colors.getColor(getRoot().getContext(), "colorInfo");
                    // read colors.textColorPrimary
                    colorsTextcolorprimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.secondaryGroupedBackground
                    colorsSecondarygroupedbackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.textColorSecondary
                    colorsTextcolorsecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // After setColors alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so all five
            // views are repainted. The detail and the title share the secondary text colour.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundRoundRect(this.admissionCompletionImageDate, colorsColorinfo);
            this.admissionCompletionImageDate.setTextColor(colorsTextcolorprimary);
            this.admissionCompletionImageDetail.setTextColor(colorsTextcolorsecondary);
            this.admissionCompletionImageTitle.setTextColor(colorsTextcolorsecondary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondarygroupedbackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
