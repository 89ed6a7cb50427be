/*
 * Binds a Colors and a LocalizableStrings object to the customer info views by tracking which of
 * them changed in a bit set and repainting only the affected views. The constructor maps the view
 * tree once into a 41-slot array, passes the slots up to the superclass by position, clears the
 * bound views' tags and calls invalidateAll to schedule the first pass. Setters and change notices
 * from the two variables OR a bit into mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits under the object's lock and applies each group whose own bit, or
 * the invalidate-all bit 0x4, is set. Colors go to text, hint and background colors, and strings
 * go to the title and save button text.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentCustomerInfoBindingImpl extends FragmentCustomerInfoBinding {

    /**
     * No included layouts, so mapBindings has nothing to nest.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 27 to 40 to views looked up by id that carry no binding expression. Slots
        // 0 to 26 hold the views whose tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customer_info_toolbar, 27);
        sViewsWithIds.put(R.id.customer_info_close_button, 28);
        sViewsWithIds.put(R.id.customer_info_scroll, 29);
        sViewsWithIds.put(R.id.customer_info_last_name, 30);
        sViewsWithIds.put(R.id.customer_info_first_name, 31);
        sViewsWithIds.put(R.id.customer_info_last_name_kana, 32);
        sViewsWithIds.put(R.id.customer_info_first_name_kana, 33);
        sViewsWithIds.put(R.id.customer_info_email, 34);
        sViewsWithIds.put(R.id.customer_info_address_container, 35);
        sViewsWithIds.put(R.id.customer_info_postal_code, 36);
        sViewsWithIds.put(R.id.customer_info_state, 37);
        sViewsWithIds.put(R.id.customer_info_city, 38);
        sViewsWithIds.put(R.id.customer_info_line1, 39);
        sViewsWithIds.put(R.id.customer_info_line2, 40);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Slot 3 container whose background is the only bound background in the layout, painted from
     * secondaryGroupedBackground.
     */
    @NonNull
    private final LinearLayout mboundView3;

    public FragmentCustomerInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is one more than the highest slot used, which is 40. Adding a mapped view means
        // raising this count along with its sViewsWithIds entry or binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private FragmentCustomerInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed variable slots: slot 0 for colors and slot 1 for strings,
        // matching updateRegistration and onFieldChange. The casts follow the superclass parameter
        // order; for example, bindings[21] becomes customerInfoCityTextfieldInput and bindings[20]
        // becomes its label. A mismatch here would assign the wrong view or throw
        // ClassCastException.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageButton) bindings[28]
            , (android.widget.LinearLayout) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[32]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputEditText) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[29]
            , (android.widget.LinearLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[27]
            );
        // mapBindings has already found these views, so their tags are reset to null; the views
        // reached by id are not touched here.
        this.customerInfoCityTextfieldInput.setTag(null);
        this.customerInfoCityTextfieldLabel.setTag(null);
        this.customerInfoEmailTextfieldInput.setTag(null);
        this.customerInfoEmailTextfieldLabel.setTag(null);
        this.customerInfoFirstNameKanaTextfieldInput.setTag(null);
        this.customerInfoFirstNameKanaTextfieldLabel.setTag(null);
        this.customerInfoFirstNameTextfieldInput.setTag(null);
        this.customerInfoFirstNameTextfieldLabel.setTag(null);
        this.customerInfoLastNameKanaTextfieldInput.setTag(null);
        this.customerInfoLastNameKanaTextfieldLabel.setTag(null);
        this.customerInfoLastNameTextfieldInput.setTag(null);
        this.customerInfoLastNameTextfieldLabel.setTag(null);
        this.customerInfoLine1TextfieldInput.setTag(null);
        this.customerInfoLine1TextfieldLabel.setTag(null);
        this.customerInfoLine2TextfieldInput.setTag(null);
        this.customerInfoLine2TextfieldLabel.setTag(null);
        this.customerInfoMessage.setTag(null);
        this.customerInfoPhoneNumberTextfieldInput.setTag(null);
        this.customerInfoPhoneNumberTextfieldLabel.setTag(null);
        this.customerInfoPostalCodeTextfieldInput.setTag(null);
        this.customerInfoPostalCodeTextfieldLabel.setTag(null);
        this.customerInfoSaveButton.setTag(null);
        this.customerInfoStateTextfieldInput.setTag(null);
        this.customerInfoStateTextfieldLabel.setTag(null);
        this.customerInfoTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Links this binding to the root view so that the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Comes last because it queues the first executeBindings, and by this point every view
        // field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a pending 0x1 or 0x2 is dropped. Nothing is lost,
                // because 0x4 is in both masks, 0x5 and 0x6, so both groups still run.
                mDirtyFlags = 0x4L;
        }
        // Only schedules executeBindings; views change on that later pass, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is queued or owed. The lock keeps the read consistent with
            // the setters, which write under the same lock.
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

    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves the change listener from the old object to the new one in slot 0, so later
        // whole-object notices reach onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // ORs in 0x1 so that a pending strings change survives. For example, setStrings then
            // setColors before a pass leaves 0x3, and both groups run.
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own listeners that the colors property changed; this is separate
        // from updating the views.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the caller a
        // rebind is needed, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object notice marks colors dirty. A notice naming a single property returns
        // false and causes no repaint, so colors are re-read only when the Colors object reports
        // itself wholly changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        // Same rule as onChangeColors, applied to bit 0x2.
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
        // Snapshot and clear under the lock, so a setter that runs while views are being updated
        // sets fresh bits and gets its own pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when a variable is null: every color becomes 0, which is fully
        // transparent as ARGB, and both texts become null.
        int colorsColorPrimaryApply = 0;
        java.lang.String stringsCustomerInfoSave = null;
        com.solbevia.fespli.model.Colors colors = mColors;
        java.lang.String stringsCustomerInfoTitle = null;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        int colorsTextColorQuarternaryApply = 0;
        int colorsTextColorSecondaryApply = 0;
        int colorsSecondaryGroupedBackgroundApply = 0;

        // 0x5 means colors changed or everything was invalidated. Example: if only setStrings ran,
        // dirtyFlags is 0x2; 0x2 & 0x5 is 0, so colors are skipped, while 0x2 & 0x6 is 2, so the
        // texts are read.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // Each color is looked up by key with the root view's context, once per pass,
                    // and reused for every view that shares it.
                    colorsSecondaryGroupedBackgroundApply = colors.getColor(this.getRoot().getContext(), "secondaryGroupedBackground");
                    colorsTextColorQuarternaryApply = colors.getColor(this.getRoot().getContext(), "textColorQuarternary");
                    colorsColorPrimaryApply = colors.getColor(this.getRoot().getContext(), "colorPrimary");
                    colorsTextColorSecondaryApply = colors.getColor(this.getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // The argument order here is key then context, the reverse of getColor.
                    stringsCustomerInfoSave = strings.getString("customer_info_save", this.getRoot().getContext());
                    stringsCustomerInfoTitle = strings.getString("customer_info_title", this.getRoot().getContext());
                }
        }
        // Inputs and labels take textColorSecondary, input hints take textColorQuarternary, and
        // the save button takes colorPrimary. This block and the lookup above use the same mask,
        // so a skipped lookup never paints the 0 defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            this.customerInfoCityTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoCityTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoCityTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoEmailTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoEmailTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoEmailTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoFirstNameKanaTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoFirstNameKanaTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoFirstNameKanaTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoFirstNameTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoFirstNameTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoFirstNameTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLastNameKanaTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLastNameKanaTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoLastNameKanaTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLastNameTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLastNameTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoLastNameTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLine1TextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLine1TextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoLine1TextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLine2TextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoLine2TextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoLine2TextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoMessage.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoPhoneNumberTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoPhoneNumberTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoPhoneNumberTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoPostalCodeTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoPostalCodeTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoPostalCodeTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoSaveButton.setTextColor(colorsColorPrimaryApply);
            this.customerInfoStateTextfieldInput.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoStateTextfieldInput.setHintTextColor(colorsTextColorQuarternaryApply);
            this.customerInfoStateTextfieldLabel.setTextColor(colorsTextColorSecondaryApply);
            this.customerInfoTitle.setTextColor(colorsTextColorSecondaryApply);
            // The color int is turned into a drawable before being set as the background of the
            // slot 3 container.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundApply));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both texts go through the data binding text adapter instead of a direct setText; the
            // adapter leaves the view alone when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerInfoSaveButton, stringsCustomerInfoSave);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customerInfoTitle, stringsCustomerInfoTitle);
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
