/*
 * Binds the image-instruction questionnaire layout to a Colors object, so that three containers
 * take their background colour and the message text takes its text colour from named colour keys.
 * The constructor maps the inflated view tree into a seven-slot array, keeps the views it
 * recolours and calls invalidateAll so that the first pass always runs. setColors, and change
 * events from the registered Colors, set bit 0x1 of mDirtyFlags and request a rebind.
 * executeBindings later reads and clears the flags under the lock, then applies all four colours
 * whenever bit 0x1 or 0x2 is set.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireImageInstructionBindingImpl extends FragmentQuestionnaireImageInstructionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have an id but no bound expression get slots 5 and 6 of the binding array.
        // That keeps them apart from slots 0 to 4, which hold the recoloured views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_image_instruction_images_container, 5);
        sViewsWithIds.put(R.id.questionnaire_image_instruction_next_button, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public FragmentQuestionnaireImageInstructionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs seven slots because the highest index used, the next button, is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireImageInstructionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the one observed slot, index 0, which setColors
        // registers. The message TextView comes from slot 3, the image container from slot 5 and
        // the next button from slot 6.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag on each bound view, once the views have been mapped into the array,
        // leaves the tags free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.questionnaireImageInstructionMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the value instead of OR-ing it, so the all-ones start value and any
                // earlier bits are replaced by the full-invalidation bit alone. That bit still
                // passes the 0x3 test in executeBindings.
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Registers Colors at local field 0 so that later change events reach onFieldChange case
        // 0. It must run before the field is stored so that any earlier registration is replaced.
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
        // Only a whole-object change (BR._all) marks the colours dirty. Any other field id returns
        // false and schedules nothing.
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
            // The flags are copied and zeroed inside the lock, so a change made during this pass
            // sets fresh bits and needs another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int androidColorsGroupedBackgroundColors = 0;
        int androidColorsTabBarBackgroundColors = 0;
        int androidColorsSecondaryGroupedBackgroundColors = 0;
        int androidColorsTextColorSecondaryColors = 0;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so every colour
        // is fetched. After only setColors they are 0x1, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {

                // With null colours all four values stay 0, so the backgrounds become fully
                // transparent drawables and the text becomes fully transparent.
                if (colors != null) {
                    androidColorsGroupedBackgroundColors = colors.getColor(getRoot().getContext(), "groupedBackground");
                    androidColorsTabBarBackgroundColors = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    androidColorsSecondaryGroupedBackgroundColors = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    androidColorsTextColorSecondaryColors = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsGroupedBackgroundColors));
            ViewBindingAdapter.setBackground(this.mboundView2, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsSecondaryGroupedBackgroundColors));
            ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsTabBarBackgroundColors));
            this.questionnaireImageInstructionMessage.setTextColor(androidColorsTextColorSecondaryColors);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
