/*
 * Finds the camera screen's views and stores a Colors value without applying it to any view. Seven
 * ids map to slots 1 to 7, and the root is found by binding tag in slot 0. The constructor clears
 * that tag and requests a first pass. executeBindings only zeroes the pending flags, so
 * hasPendingBindings returns false after any pass.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireImageCameraBindingImpl extends FragmentQuestionnaireImageCameraBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array; the root takes slot 0 through its
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_image_camera_preview_view, 1);
        sViewsWithIds.put(R.id.questionnaire_image_camera_frame_horizontal, 2);
        sViewsWithIds.put(R.id.camera_dialog_frame_image_horizontal, 3);
        sViewsWithIds.put(R.id.questionnaire_image_camera_frame, 4);
        sViewsWithIds.put(R.id.camera_dialog_frame_image, 5);
        sViewsWithIds.put(R.id.questionnaire_image_camera_message, 6);
        sViewsWithIds.put(R.id.questionnaire_image_camera_shutter, 7);
    }

    public FragmentQuestionnaireImageCameraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireImageCameraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for colors, matching the case in onFieldChange. The casts reorder
        // slots into the base constructor's order; for example, slot 0 becomes the preview frame.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.camera.view.PreviewView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            );
        // Only the root was found by tag, so only its tag is cleared.
        this.questionnaireImageCameraPreview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the refresh bit, so hasPendingBindings reports true until the first pass
                // runs.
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
        // colors is the only variable this layout declares; other ids return false.
        if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        this.mColors = Colors;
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
        // Sets bit 0x1 only on a BR._all notice; other property ids report no change.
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
        synchronized(this) {
            // No view reads the colors, so the pass only zeroes the flags under the lock, dropping
            // any pending bits.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
