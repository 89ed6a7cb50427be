/*
 * Implements the merch order header binding, with colors as its single observed variable.
 * executeBindings reads four named colors and applies them as background tints on three linear
 * layouts, as a tint on the floating action button through ColorBindingAdapter, and as the message
 * text color. Dirty bit 0x1 marks colors and 0x2 a full rebind. setColors and whole-object change
 * notifications set 0x1 under the lock on this, and executeBindings clears the flags before it
 * reads mColors.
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
 * Binds the header of a merch order: colors tint the panels and the action button and set
 * the message color.
 */
public class MerchOrderHeaderBindingImpl extends MerchOrderHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The eleven id-mapped views take slots 6 to 16; the lower slots hold the root and the
        // five views this class passes on or tints.
        sViewsWithIds.put(R.id.merch_order_header_group, 6);
        sViewsWithIds.put(R.id.merch_order_header_pickup_date, 7);
        sViewsWithIds.put(R.id.merch_order_header_pickup_date_value, 8);
        sViewsWithIds.put(R.id.merch_order_header_dotted_line, 9);
        sViewsWithIds.put(R.id.merch_order_header_ref_number, 10);
        sViewsWithIds.put(R.id.merch_order_header_ref_number_value, 11);
        sViewsWithIds.put(R.id.merch_order_header_image, 12);
        sViewsWithIds.put(R.id.merch_order_header_status_container, 13);
        sViewsWithIds.put(R.id.merch_order_header_status, 14);
        sViewsWithIds.put(R.id.merch_order_header_status_message, 15);
        sViewsWithIds.put(R.id.merch_order_header_spot_button, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView4;

    public MerchOrderHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root at 0, the views at 1 to 5, and the id-mapped views at 6 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MerchOrderHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, colors in slot 0. The base class receives the message view
        // from slot 3 and the spot button container from slot 5, among the rest.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[15]
            );
        this.merchOrderHeaderMessage.setTag(null);
        this.merchOrderHeaderSpotButtonContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 1, 2 and 4 are held only here because this class tints them; the base class has no
        // fields for them.
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The full-rebind bit set here makes the first executeBindings apply all five color
        // updates even before colors is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Registers colors in observer slot 0, replacing any earlier object, so that its change
        // notifications reach onFieldChange.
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
        // Only BR._all marks colors dirty; notifications for single properties return false and
        // leave the views as they are.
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
            // The flags are copied and zeroed inside the lock, so a change made while binding sets
            // a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorSuccess = 0;
        int colorsTextColorTertiary = 0;
        int colorsWindowBackgroundTint = 0;
        int colorsWindowBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With colors null all four values stay 0, and ColorStateList.valueOf(0) then
                // yields a transparent tint.
                if (colors != null) {
                    colorsWindowBackgroundTint = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    colorsColorSuccess = colors.getColor(getRoot().getContext(), "colorSuccess");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The layout in slot 1 and the spot button container share windowBackground, while the
            // layout in slot 2 takes windowBackgroundTint.
            this.mboundView1.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorsWindowBackground));
            this.mboundView2.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorsWindowBackgroundTint));
            // The floating action button gets colorSuccess through
            // ColorBindingAdapter.setBackgroundTint, while the layouts are tinted directly with
            // setBackgroundTintList.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.mboundView4, colorsColorSuccess);
            this.merchOrderHeaderMessage.setTextColor(colorsTextColorTertiary);
            this.merchOrderHeaderSpotButtonContainer.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorsWindowBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
