/*
 * Paints the description screen's views from a Colors object. The constructor has mapBindings
 * collect nine views by their binding tags, since this layout uses no includes or id lookups. It
 * then clears those tags and calls invalidateAll to schedule a first pass. setColors and
 * whole-object change notices from the observed Colors set bits in mDirtyFlags. executeBindings
 * later takes and clears those bits under the lock. When the colors bit or the refresh bit is set,
 * it reads seven named colors and applies them as backgrounds, text colors and the button tint.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class FragmentQuestionnaireDescriptionBindingImpl extends FragmentQuestionnaireDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no views looked up
        // by id, so mapBindings finds every view through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Scroll container whose background takes the windowBackground color.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    /**
     * Frame whose background takes the tabBarBackground color.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView7;

    public FragmentQuestionnaireDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array. Slots 0 to 8 match each view's binding index in the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 local fields are observable slot 0 for colors and slot 1 for strings, matching the
        // cases in onFieldChange. The casts reorder the array into the base constructor's
        // parameter order; for example, slot 8 is the button and slot 2 is the title.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag held its binding marker so mapBindings could find it. Once the lookup is
        // done, the tag is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.questionnaireDescriptionButton.setTag(null);
        this.questionnaireDescriptionDetail.setTag(null);
        this.questionnaireDescriptionNotice.setTag(null);
        this.questionnaireDescriptionPrivacy.setTag(null);
        this.questionnaireDescriptionSummary.setTag(null);
        this.questionnaireDescriptionTitle.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view finds this
        // instance.
        setRootTag(root);
        // Sets only the refresh bit. The first pass therefore paints the views before setColors is
        // called, and with colors still null every color stays 0, giving transparent ColorDrawable
        // backgrounds and text color 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so it replaces any pending bits; 0x4
                // alone still passes the 0x5 test in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x2 for strings, which executeBindings
            // does not apply to any view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout does not declare, so the caller can tell the
        // variable was not applied.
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
        // Moves the slot 0 observer from the old Colors to this one, so its later notices reach
        // onFieldChange; passing null just removes the observer.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners, then requestRebind schedules executeBindings
        // instead of running it immediately.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was given to updateRegistration, 0 for colors and 1 for
        // strings. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notice (BR._all) marks colors dirty. A single-property notice
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // As for colors, only BR._all sets the strings bit 0x2.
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
        // Snapshot and zero the flags under the lock, so a change that arrives during this pass
        // sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        // These defaults of 0 stay in place when colors is null.
        int colorsColorPrimary = 0;
        int colorsWindowBackgroundTint = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorTertiary = 0;
        int colorsTabBarBackground = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 covers the colors bit 0x1 and the refresh bit 0x4. For example, flags of 0x2 from a
        // strings change alone give 0x2 & 0x5 = 0, so nothing is read or applied.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // Each color is resolved by name against the root view's context.
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsWindowBackgroundTint = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }

        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Integer colors are wrapped as ColorDrawable backgrounds for the scroll container and
            // frame. Text colors are set directly.
            ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackground));
            this.questionnaireDescriptionButton.setTextColor(colorsTextColorPrimary);
            // The button tint goes through the app's ColorBindingAdapter rather than a library
            // adapter.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.questionnaireDescriptionButton, colorsColorPrimary);
            this.questionnaireDescriptionDetail.setTextColor(colorsTextColorSecondary);
            this.questionnaireDescriptionNotice.setTextColor(colorsTextColorSecondary);
            ViewBindingAdapter.setBackground(this.questionnaireDescriptionPrivacy, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundTint));
            this.questionnaireDescriptionPrivacy.setTextColor(colorsTextColorSecondary);
            this.questionnaireDescriptionSummary.setTextColor(colorsTextColorSecondary);
            // The title uses the tertiary text color, while detail, notice, privacy and summary
            // share the secondary one.
            this.questionnaireDescriptionTitle.setTextColor(colorsTextColorTertiary);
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
