/*
 * Implements the block pass header binding by colouring its views from a Colors object.
 * Construction maps eight slots, clears the tags used to find the bound views, tags the root and
 * calls invalidateAll, which sets the full-refresh bit 0x4. setColors registers the object in
 * observable slot 0, sets bit 0x1 and requests a rebind; a whole-object change reported later
 * through onFieldChange sets the same bit. executeBindings takes and clears the bits under the
 * lock. Whenever bit 0x1 or 0x4 is set, it reads four named colours and applies them to the image
 * background and five text views.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class BlockPassHeaderBindingImpl extends BlockPassHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the artist image layout is located by ID, at index 7. The other bound views at 0 to
        // 6 are located by their layout tags instead.
        sViewsWithIds.put(R.id.block_pass_header_artist_image_layout, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BlockPassHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BlockPassHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing these tags after mapping leaves the views free of the markers that were used to
        // locate them.
        this.blockPassBlock.setTag(null);
        this.blockPassHeaderArtistImage.setTag(null);
        this.blockPassHeaderNumber.setTag(null);
        this.blockPassHeaderRefNumber.setTag(null);
        this.blockPassHeaderSubtitle.setTag(null);
        this.blockPassHeaderTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending bits in favour of 0x4, which executeBindings treats
                // as covering every colour-dependent view.
                mDirtyFlags = 0x4L;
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
        // Registering slot 0 replaces any earlier listener in that slot, so later whole-object
        // changes from this Colors instance reach onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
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
            // Copying and zeroing under the lock means any bit set while the views are being
            // updated stays for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsArtistImageBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 combines the colors bit 0x1 and the full-refresh bit 0x4. A pass where only 0x2
        // is set gives 0x2 & 0x5 = 0 and changes nothing.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null colors object the four values stay 0, so the views receive colour 0
                // and a ColorDrawable of colour 0 as the image background.
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "artistImageBackground")
                    colorsArtistImageBackground = colors.getColor(getRoot().getContext(), "artistImageBackground");
                    // read colors.getColor(getRoot().getContext(), "textColorPrimary")
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.getColor(getRoot().getContext(), "textColorTertiary")
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.blockPassBlock.setTextColor(colorsTextColorPrimary);
            // convertColorToDrawable wraps the integer in a ColorDrawable, which
            // ViewBindingAdapter.setBackground then sets as the artist image's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.blockPassHeaderArtistImage, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsArtistImageBackground));
            // Number, subtitle and title share the secondary text colour; the block label uses
            // primary and the reference number uses tertiary.
            this.blockPassHeaderNumber.setTextColor(colorsTextColorSecondary);
            this.blockPassHeaderRefNumber.setTextColor(colorsTextColorTertiary);
            this.blockPassHeaderSubtitle.setTextColor(colorsTextColorSecondary);
            this.blockPassHeaderTitle.setTextColor(colorsTextColorSecondary);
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
