/*
 * Applies colors from the colors input to the news detail screen: a window background on the
 * scroll view root and text colors on the title, date and content. setColors registers the object
 * in local field 0, ORs dirty bit 0x1 and requests a rebind; a whole-object change notice from it
 * sets the same bit. executeBindings takes and clears the bits under the lock. When 0x1 or the
 * invalidate-all bit 0x2 is set, it reads three named colors and writes all four views.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentNewsDetailBindingImpl extends FragmentNewsDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail has no bound expression, so its id maps it to slot 4; slots 0 to 3 are
        // found through layout tags.
        sViewsWithIds.put(R.id.news_detail_item_thumbnail, 4);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentNewsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array, slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentNewsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is content, 1 date, 4 thumbnail and 2 title, in the order the parent constructor
        // takes them; one observed local field, id 0, is for colors.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that located these views; the thumbnail is not in this list because it
        // was found by id, not tag.
        this.mboundView0.setTag(null);
        this.newsDetailItemContent.setTag(null);
        this.newsDetailItemDate.setTag(null);
        this.newsDetailItemTitle.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the colors are applied on the first pass even if
        // setColors never runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 test used by executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false; a non-Colors object for BR.colors throws
        // ClassCastException.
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
        // Moves the observer in slot 0 to the new object, so its later change notices reach
        // onChangeColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // ORs rather than assigns, so a pending invalidate-all bit survives until the next
            // pass.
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
    private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
        // Only whole-object changes mark colors dirty; a single-property notice returns false and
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
            // Zeroing the bits under the lock leaves any bit set by a concurrent setColors for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // colors.getColor(root.getContext(), "textColorTertiary")
        int colorsTextColorTertiary = 0;
        // colors.getColor(root.getContext(), "windowBackground")
        int colorsWindowBackground = 0;
        // colors.getColor(root.getContext(), "textColorSecondary")
        int colorsTextColorSecondary = 0;

        // 0x3 combines colors (0x1) with invalidate-all (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With colors null, all three values stay 0.
                if (colors != null) {
                    // read colors.getColor(root.getContext(), "textColorTertiary")
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(root.getContext(), "windowBackground")
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.getColor(root.getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // All four views are written together because they depend only on the colors bit.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            // Title and content share the secondary color while the date uses the tertiary one; a
            // value of 0 gives transparent text and, through convertColorToDrawable, a transparent
            // background.
            this.newsDetailItemContent.setTextColor(colorsTextColorSecondary);
            this.newsDetailItemDate.setTextColor(colorsTextColorTertiary);
            this.newsDetailItemTitle.setTextColor(colorsTextColorSecondary);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
flag mapping end*/
}
