/*
 * Colors a layout from one Colors object. Both LinearLayouts get the background int for
 * "secondaryGroupedBackground", the title text uses "textColorSecondary" and the subtitle uses
 * "textColorTertiary"; the image view is bound but not styled here. setColors and a BR._all notice
 * from the watched object set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings clears
 * the bits under the lock and repaints all four views when either bit was set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class MerchOrderableVariationSectionBindingImpl extends MerchOrderableVariationSectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The image has an id but no binding expression, so it is found by id into slot 4, after
        // the four tagged views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_orderable_variation_section_image, 4);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.LinearLayout boundView1;

    public MerchOrderableVariationSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root and inner LinearLayouts, the title, the subtitle and the
        // id-only image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MerchOrderableVariationSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: the image comes from 4, the subtitle from 3 and the
        // title from 2. The constant 1 declares the single observed field, used for Colors.
        super(bindingComponent, root, 1
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        // The tags that marked these views for mapBindings are cleared once the references are
        // held.
        this.merchOrderableVariationSectionSubtitle.setTag(null);
        this.merchOrderableVariationSectionTitle.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass runs even with no colors yet.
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
            // Any other variable id is left alone and reported with false.
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Observed slot 0 routes change notices from this Colors to onFieldChange with
        // localFieldId 0.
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only BR._all counts; a notice with any other fieldId returns false, so no repaint
        // follows it.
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
            // Copy and clear under the lock the setters use, so a change arriving mid-pass sets a
            // new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsJavaLangObjectNull = mColors;
        int colorsJavaLangObjectNullN = 0;
        int colorsJavaLangObjectNullN2 = 0;
        int colorsJavaLangObjectNullN3 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With mColors null all three ints stay 0, a fully transparent color, so the
                // backgrounds clear and both texts become invisible; each getColor call uses the
                // root view's context.
                if (colorsJavaLangObjectNull != null) {
                    // read colors.getColor(context, "textColorTertiary")
                    colorsJavaLangObjectNullN = colorsJavaLangObjectNull.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(context, "secondaryGroupedBackground")
                    colorsJavaLangObjectNullN2 = colorsJavaLangObjectNull.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsJavaLangObjectNullN3 = colorsJavaLangObjectNull.getColor(getRoot().getContext(), "textColorSecondary");
                }


                // read androidx.databinding.adapters.Converters.convertColorToDrawable(colors.getColor(context, "secondaryGroupedBackground"))
                ViewBindingAdapter.setBackground(this.boundView0, Converters.convertColorToDrawable(colorsJavaLangObjectNullN2));
                // read androidx.databinding.adapters.Converters.convertColorToDrawable(colors.getColor(context, "secondaryGroupedBackground"))
                ViewBindingAdapter.setBackground(this.boundView1, Converters.convertColorToDrawable(colorsJavaLangObjectNullN2));
                // read colors.getColor(context, "textColorTertiary")
                this.merchOrderableVariationSectionSubtitle.setTextColor(colorsJavaLangObjectNullN);
                // read colors.getColor(context, "textColorSecondary")
                this.merchOrderableVariationSectionTitle.setTextColor(colorsJavaLangObjectNullN3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
