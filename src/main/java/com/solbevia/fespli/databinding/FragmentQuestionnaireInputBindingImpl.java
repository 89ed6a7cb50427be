/*
 * Applies colours from a Colors object to sixteen views of the questionnaire input layout: text
 * colours on labels, fields and buttons, background tints on three buttons and the root
 * background. Strings can also be set. The constructor maps twenty views, clears the tags on the
 * recoloured ones and forces a first pass through invalidateAll. setColors, and the change events
 * of the Colors registered at local field 0, set bit 0x1 and request a rebind. executeBindings
 * reads and clears the flags under the lock and recolours every view at once when bit 0x1 or 0x4
 * is set. The strings bit, 0x2, is outside that test.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentQuestionnaireInputBindingImpl extends FragmentQuestionnaireInputBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The image and the three containers have ids but no bound expressions, so they take slots
        // 16 to 19 after the bound views in slots 0 to 15.
        sViewsWithIds.put(R.id.medical_questionnaire_input_image, 16);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textarea_container, 17);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textfield_container1, 18);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textfield_container2, 19);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentQuestionnaireInputBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots cover indices 0 to 19, the highest of which is the second text-field
        // container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionnaireInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for colours and slot 1 for strings, as the cases
        // in onFieldChange show. Each cast takes a fixed array index. For example, the title comes
        // from slot 1, the description from slot 2 and the OK button from slot 15.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tags are cleared only on the root and on the fifteen recoloured views. The image and the
        // containers from slots 16 to 19 keep their tags.
        this.mboundView0.setTag(null);
        this.medicalQuestionnaireInputDescription.setTag(null);
        this.medicalQuestionnaireInputNextButton.setTag(null);
        this.medicalQuestionnaireInputNgButton.setTag(null);
        this.medicalQuestionnaireInputNotice.setTag(null);
        this.medicalQuestionnaireInputOkButton.setTag(null);
        this.medicalQuestionnaireInputTextarea.setTag(null);
        this.medicalQuestionnaireInputTextareaLabel.setTag(null);
        this.medicalQuestionnaireInputTextfield1.setTag(null);
        this.medicalQuestionnaireInputTextfield2.setTag(null);
        this.medicalQuestionnaireInputTextfieldHelperText1.setTag(null);
        this.medicalQuestionnaireInputTextfieldHelperText2.setTag(null);
        this.medicalQuestionnaireInputTextfieldLabel1.setTag(null);
        this.medicalQuestionnaireInputTextfieldLabel2.setTag(null);
        this.medicalQuestionnaireInputTitle.setTag(null);
        this.medicalQuestionnaireInputUrlButton.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is set before the first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces all other bits with 0x4, the full-invalidation bit,
                // which the 0x5 mask in executeBindings accepts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the strings bit 0x2, even though that bit
            // alone causes no view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the colours and strings ids. Any other id is reported as unhandled
        // without touching the binding.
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
        // Moves the change listener to the new object at slot 0 so that whole-object changes mark
        // the colours dirty through onChangeColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        // Bit 0x1 is set before the rebind request, so the scheduled pass sees the new colours.
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Only the field is stored: no dirty bit is set and no rebind is requested.
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler: 0 for colours and 1 for strings. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only BR._all counts as a colour change. Changes to single properties of Colors are
        // ignored here.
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
                    // Sets the strings bit. Because 0x2 & 0x5 = 0, a pass with only this bit set
                    // changes no view.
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
            // Copying and zeroing the flags inside the lock keeps bits set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int viewJavaLangObjectAndroidXBindingDatabindingAdaptersColorsWindowBackgroundTintColors = 0;
        int colorsTextColorTertiaryColors = 0;
        int colorsColorAlertColors = 0;
        int colorsColorPrimaryColors = 0;
        int colorsTextColorPrimaryColors = 0;
        int viewJavaLangObjectAndroidXBindingDatabindingAdaptersColorsWindowBackgroundColors = 0;
        int colorsTextColorSecondaryColors = 0;

        // Example: after construction the flags are 0x4, and 0x4 & 0x5 = 4, so every colour is
        // read. After only setColors they are 0x1, which also matches.
        if ((dirtyFlags & 0x5L) != 0) {

                // With null colours every value stays 0, so all text and tints become fully
                // transparent and the root background becomes a transparent drawable.
                if (colors != null) {
                    viewJavaLangObjectAndroidXBindingDatabindingAdaptersColorsWindowBackgroundTintColors = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    colorsTextColorTertiaryColors = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsColorAlertColors = colors.getColor(getRoot().getContext(), "colorAlert");
                    colorsColorPrimaryColors = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorPrimaryColors = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    viewJavaLangObjectAndroidXBindingDatabindingAdaptersColorsWindowBackgroundColors = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsTextColorSecondaryColors = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewJavaLangObjectAndroidXBindingDatabindingAdaptersColorsWindowBackgroundColors));
            this.medicalQuestionnaireInputDescription.setTextColor(colorsTextColorSecondaryColors);
            this.medicalQuestionnaireInputNextButton.setTextColor(colorsTextColorPrimaryColors);
            // The next, NG and OK buttons get a tint through the app's ColorBindingAdapter instead
            // of a background drawable. The NG button is tinted with the window background tint
            // while its text uses the alert colour.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.medicalQuestionnaireInputNextButton, colorsColorPrimaryColors);
            this.medicalQuestionnaireInputNgButton.setTextColor(colorsColorAlertColors);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.medicalQuestionnaireInputNgButton, viewJavaLangObjectAndroidXBindingDatabindingAdaptersColorsWindowBackgroundTintColors);
            this.medicalQuestionnaireInputNotice.setTextColor(colorsColorPrimaryColors);
            this.medicalQuestionnaireInputOkButton.setTextColor(colorsTextColorPrimaryColors);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.medicalQuestionnaireInputOkButton, colorsColorPrimaryColors);
            this.medicalQuestionnaireInputTextarea.setTextColor(colorsTextColorSecondaryColors);
            this.medicalQuestionnaireInputTextareaLabel.setTextColor(colorsTextColorSecondaryColors);
            this.medicalQuestionnaireInputTextfield1.setTextColor(colorsTextColorSecondaryColors);
            this.medicalQuestionnaireInputTextfield2.setTextColor(colorsTextColorSecondaryColors);
            // Both helper texts use the tertiary text colour. All other labels and fields use the
            // secondary colour.
            this.medicalQuestionnaireInputTextfieldHelperText1.setTextColor(colorsTextColorTertiaryColors);
            this.medicalQuestionnaireInputTextfieldHelperText2.setTextColor(colorsTextColorTertiaryColors);
            this.medicalQuestionnaireInputTextfieldLabel1.setTextColor(colorsTextColorSecondaryColors);
            this.medicalQuestionnaireInputTextfieldLabel2.setTextColor(colorsTextColorSecondaryColors);
            this.medicalQuestionnaireInputTitle.setTextColor(colorsColorPrimaryColors);
            this.medicalQuestionnaireInputUrlButton.setTextColor(colorsColorPrimaryColors);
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
