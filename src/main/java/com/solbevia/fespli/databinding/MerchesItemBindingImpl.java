/*
 * Keeps the title and subtitle text colors of a layout in step with a Colors object, taking
 * "textColorSecondary" for the title and "textColorTertiary" for the subtitle. The card, image and
 * tag row are bound but not styled here. setColors and a BR._all notice from the watched object
 * set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings repaints when either bit was
 * pending.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class MerchesItemBindingImpl extends MerchesItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card, image and tag row have ids but no expressions, so they fill slots 3, 4 and 5
        // by id, after the root, title and subtitle in tagged slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merches_item_container, 3);
        sViewsWithIds.put(R.id.merches_item_image, 4);
        sViewsWithIds.put(R.id.merches_item_tags, 5);
    }
    @NonNull
    private final android.widget.LinearLayout boundView0;

    public MerchesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MerchesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields as 3 card, 4 image, 2 subtitle, 5 tags and 1 title; the leading 1
        // declares the one observed field, used for Colors.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        // Only the tagged views have their tags cleared; the card, image and tag row are left as
        // found.
        this.merchesItemSubtitle.setTag(null);
        this.merchesItemTitle.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, replacing the all-ones start, so a first pass runs before any
        // colors exist.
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
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Watches the new Colors in slot 0 so its notices reach onFieldChange as localFieldId 0.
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
        // Only BR._all marks colors dirty; other field ids return false and leave the texts as
        // they are.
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
            // Taking and zeroing the flags in one locked step means a setColors during this pass
            // sets a new bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colorsJavaLangObjectNull = mColors;
        int colorsJavaLangObjectNullN = 0;
        int colorsJavaLangObjectNullN2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Example: flags of 0x2 from invalidateAll pass the 0x3 mask and reach this point;
                // with mColors null both ints stay 0, a fully transparent color, so the title and
                // subtitle text turn invisible.
                if (colorsJavaLangObjectNull != null) {
                    // read colors.getColor(context, "textColorTertiary")
                    colorsJavaLangObjectNullN = colorsJavaLangObjectNull.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsJavaLangObjectNullN2 = colorsJavaLangObjectNull.getColor(getRoot().getContext(), "textColorSecondary");
                }


                // read colors.getColor(context, "textColorTertiary")
                this.merchesItemSubtitle.setTextColor(colorsJavaLangObjectNullN);
                // read colors.getColor(context, "textColorSecondary")
                this.merchesItemTitle.setTextColor(colorsJavaLangObjectNullN2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
