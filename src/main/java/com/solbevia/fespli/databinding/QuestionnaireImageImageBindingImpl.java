/*
 * Colors an image answer of the image questionnaire from a colors object. The image view and
 * button are matched by id, and the root and three text views by binding tags. setColors observes
 * colors in slot 0, marks flag 0 and schedules a rebind. A whole-object change notification from
 * colors reaches the same flag through onFieldChange. executeBindings reads four named colors: one
 * tints the date's background, and the others set the date, description and title text colors.
 * invalidateAll in the constructor forces that pass once, even before colors is set. mDirtyFlags
 * changes only while the instance lock is held.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

/**
 * Binds an image answer of the image questionnaire: colors tint the date badge and set the
 * text colors.
 */
public class QuestionnaireImageImageBindingImpl extends QuestionnaireImageImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the image view (index 4) and the button (5) are matched by id. The root and the
        // three text views are found by their binding tags.
        sViewsWithIds.put(R.id.questionnaire_image_image_view, 4);
        sViewsWithIds.put(R.id.questionnaire_image_image_button, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public QuestionnaireImageImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root, three text views, the image view and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuestionnaireImageImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        // The tagged views get their binding tags cleared once mapping is done. The image view and
        // button had no tags to clear.
        this.questionnaireImageImageDate.setTag(null);
        this.questionnaireImageImageDescription.setTag(null);
        this.questionnaireImageImageTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 requests a full rebind and drops any earlier bits.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set flag means executeBindings still has to run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.colors is accepted, and other ids return false. A wrong value type fails the
        // cast.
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
        // Slot 0 switches to observing the new colors object, so its whole-object changes reach
        // onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // OR keeps a pending full rebind, turning 0x2 into 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Listeners on this binding hear that colors changed, and the views are updated in a
        // scheduled pass rather than right away.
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
        // Only BR._all sets the colors bit. A change to a single property returns false and
        // triggers no rebind.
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
            // Copying and clearing the flags under the lock lets a concurrent setColors set a new
            // bit for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorInfo = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 covers the colors and full-rebind bits. If only colors changed, 0x1 & 0x3 = 1
        // and the colors are re-read.
        if ((dirtyFlags & 0x3L) != 0) {

                // With colors null, all four stay 0, a fully transparent ARGB value.
                if (colors != null) {
                    colorsColorInfo = colors.getColor(getRoot().getContext(), "colorInfo");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The tint uses one color for every view state. With colors null, the date's
            // background is tinted transparent and its text is transparent too.
            this.questionnaireImageImageDate.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorsColorInfo));
            this.questionnaireImageImageDate.setTextColor(colorsTextColorPrimary);
            this.questionnaireImageImageDescription.setTextColor(colorsTextColorTertiary);
            this.questionnaireImageImageTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
