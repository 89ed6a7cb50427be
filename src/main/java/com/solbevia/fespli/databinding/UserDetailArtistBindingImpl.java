/*
 * Fills the artist row of the user detail list from two inputs, Colors and Drawables, using a
 * dirty-bit mask. Setters and change callbacks set bits under the object's lock, and the scheduled
 * executeBindings snapshots and clears the mask, then redraws only the views tied to the set bits.
 * Colors supply the text colors for the name, stage, start-time and more texts and the thumbnail
 * background. A drawables change only clears the like button's image. The constructor maps the
 * views, clears their binding tags and forces a first full pass.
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
 * Binds the artist row of the user detail list: colors tint the texts and the thumbnail
 * background; drawables reset the like button image.
 */
public class UserDetailArtistBindingImpl extends UserDetailArtistBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The tags container is found by its id rather than by a binding tag and lands in slot 7
        // of the eight-slot array, which is why the constructor does not clear its tag.
        sViewsWithIds.put(R.id.user_detail_artist_tags, 7);
    }

    public UserDetailArtistBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private UserDetailArtistBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field 0 is drawables, field 1 is colors.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            );
        // Clearing the tags that mapBindings used to locate the views leaves them free for other
        // use; setRootTag then ties the root view to this binding.
        this.userDetailArtistContainer.setTag(null);
        this.userDetailArtistLikeImageButton.setTag(null);
        this.userDetailArtistMoreText.setTag(null);
        this.userDetailArtistNameText.setTag(null);
        this.userDetailArtistStageText.setTag(null);
        this.userDetailArtistStartTimeText.setTag(null);
        this.userDetailArtistThumbImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask with the invalidate-all bit instead of adding to it. Both the
                // colors test (0x6) and the drawables test (0x5) in executeBindings accept this
                // bit, so the next pass redraws every view.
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
        // An id not handled here returns false, so the caller knows this layout has no such
        // variable; a value of the wrong type fails the cast.
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        // Moves the listener from the old object to the new one, so its later change notices reach
        // onFieldChange as local field 0.
        updateRegistration(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.drawables);
        super.requestRebind();
    }
    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
        // Only whole-object changes (BR._all) mark the drawables bit; a single-property notice
        // returns false and causes no redraw.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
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
            // Reading and clearing the mask under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsArtistImageBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        if ((dirtyFlags & 0x6L) != 0) {

                // With no Colors, all three values stay 0, so the texts and the thumbnail
                // background become fully transparent.
                if (colors != null) {
                    colorsArtistImageBackground = colors.getColor(getRoot().getContext(), "artistImageBackground");
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // Example: after only setColors the mask is 0x2, so 0x2 & 0x5 is 0 and the like button is
        // left alone, while 0x2 & 0x6 redraws the colored views. The drawables value itself is
        // never read here.
        if ((dirtyFlags & 0x5L) != 0) {

            // The like icon is the button's background, set by the row's holder for the like state;
            // the image is cleared, as a null Image would put the no_image fallback over it.
            this.userDetailArtistLikeImageButton.setImageDrawable(null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.userDetailArtistMoreText.setTextColor(colorsTextColorTertiary);
            this.userDetailArtistNameText.setTextColor(colorsTextColorSecondary);
            this.userDetailArtistStageText.setTextColor(colorsTextColorTertiary);
            this.userDetailArtistStartTimeText.setTextColor(colorsTextColorTertiary);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.userDetailArtistThumbImage, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsArtistImageBackground));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): null
    flag mapping end*/
}
