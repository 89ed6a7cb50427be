/*
 * Binds a Colors model to the admission registration item layout. The constructor maps the
 * inflated views into slots. A call to setColors, or a notifyChange on the watched Colors object,
 * sets a dirty bit, and executeBindings later reads three named colours and applies them to the
 * card, the divider and the two header texts. mDirtyFlags is the shared state, guarded by
 * synchronized(this): bit 0x1 marks colors and bit 0x2 marks a full invalidation. The constructor
 * ends with invalidateAll, so the first binding pass applies colours even if setColors is never
 * called.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class AdmissionRegistrationItemBindingImpl extends AdmissionRegistrationItemBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists views that have an id but no binding expression, keyed by id to their slot in the
        // bindings array. Slots 0 to 4 are the bound views, which mapBindings finds by their tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.admission_registration_item_header, 5);
        sViewsWithIds.put(R.id.admission_registration_item_header_image, 6);
        sViewsWithIds.put(R.id.admission_registration_normal_container, 7);
        sViewsWithIds.put(R.id.admission_registration_dates_toggle_button, 8);
        sViewsWithIds.put(R.id.admission_registration_date_container, 9);
        sViewsWithIds.put(R.id.admission_registration_date_description, 10);
        sViewsWithIds.put(R.id.admission_registration_completion_button, 11);
    }
    // variables
    private long mDirtyFlags = -1L;

    public AdmissionRegistrationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the slot array, one past the highest slot put in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private AdmissionRegistrationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only Colors, in slot 0, is watched. Each
        // bindings index below must match the slot that mapBindings filled for that view.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.solbevia.fespli.view.ButtonToggleGroup) bindings[8]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views once the views are
        // held in fields.
        this.admissionRegistrationCard.setTag(null);
        this.admissionRegistrationContainer.setTag(null);
        this.admissionRegistrationItemDivider.setTag(null);
        this.admissionRegistrationItemHeaderSubtitle.setTag(null);
        this.admissionRegistrationItemHeaderTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask in executeBindings includes 0x2, so
                // this single bit is enough to make all values be reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.colors, which tells the caller this layout has no
        // such variable.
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
        // Moves the change listener from the previous Colors object to this one in local slot 0,
        // so later notifyChange calls on it reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // OR keeps other pending bits; for example, an unapplied invalidation 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the slot numbers given to updateRegistration; an unknown id
        // returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty; a change reported for a single
        // property id returns false and is ignored.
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
            // Copies and clears the flags in one locked step, so a change arriving while the views
            // are updated sets a fresh bit and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay 0 when colors is null, and 0 as an ARGB colour is fully transparent, so the
        // views are then given transparent colours.
        int colorsCardBackground = 0;
        int colorsDividerColor = 0;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x3 covers a colors change (0x1) and a full invalidation (0x2); for example, flags 0x1
        // after setColors give 0x1 & 0x3 = 1, so the colours are read.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    // read Colors.getColor(root.getContext(), "dividerColor")
                    colorsDividerColor = colors.getColor(getRoot().getContext(), "dividerColor");
                    // read Colors.getColor(root.getContext(), "secondaryGroupedBackground")
                    colorsCardBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read Colors.getColor(root.getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.admissionRegistrationCard.setCardBackgroundColor(colorsCardBackground);
            // The divider gets its colour as a drawable background, not a tint.
            ViewBindingAdapter.setBackground(this.admissionRegistrationItemDivider, Converters.convertColorToDrawable(colorsDividerColor));
            // Title and subtitle share the secondary text colour.
            this.admissionRegistrationItemHeaderSubtitle.setTextColor(colorsTextColorSecondary);
            this.admissionRegistrationItemHeaderTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
