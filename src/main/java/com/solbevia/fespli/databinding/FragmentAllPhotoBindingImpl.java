/*
 * Feeds three observable variables into the purchased photos screen: the qrcode image from
 * drawables, four named colors from colors, and two empty-state texts from strings. Each setter
 * moves its observer slot onto the new object, raises its own dirty bit (drawables 0x1, colors
 * 0x2, strings 0x4) and asks for a rebind. A whole-object change of any variable raises the same
 * bit through onFieldChange. executeBindings takes and clears the bits, then runs, for each
 * variable, only the lookup and view update whose bit or the full-rebind bit 0x8 is set. The swipe
 * refresh layout and the recycler view are exposed but receive nothing here.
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
 * Binds the purchased photos screen: strings fill the empty messages, colors set their
 * colors and the QR code button tints, drawables give the button its image.
 */
public class FragmentAllPhotoBindingImpl extends FragmentAllPhotoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views carry no binding expression and are found by id into slots 4 and 5;
        // slots 0 to 3 come from tagged views.
        sViewsWithIds.put(R.id.all_photo_swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.all_photo_recycler_view, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentAllPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAllPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0, 1 and 2 for drawables, colors and strings, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            );
        this.allPhotoEmptyMessage.setTag(null);
        this.allPhotoEmptyMessageDetail.setTag(null);
        this.allPhotoQrcodeButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is part of all three masks in executeBindings, so every view is set
                // again.
                mDirtyFlags = 0x8L;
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
        // Returns false for an id it does not handle, so the caller can tell that the variable was
        // not set.
        boolean variableSet = true;
        if (BR.drawables == variableId) {
            setDrawables((com.solbevia.fespli.model.Drawables) variable);
        }
        else if (BR.colors == variableId) {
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
    public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
        // Slot 0 and bit 0x1 belong to drawables, and onChangeDrawables raises the same bit, so
        // both a new object and a changed one lead to the qrcode lookup.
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
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        updateRegistration(2, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, so the case numbers must
        // stay in step with the setters.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
        // Only a whole-object change counts; a single-property notification returns false and
        // leaves the views alone.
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
    private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps any bit raised during binding for the
        // following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Drawables drawables = mDrawables;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsPurchasedPhotoEmptyMessage = null;
        java.lang.String stringsPurchasedPhotoEmptyMessageDetail = null;
        com.solbevia.fespli.model.Image drawablesQrcode = null;
        int colorsTextColorTertiary = 0;
        int colorsFabTintColor = 0;
        int colorsFabBackgroundColor = 0;
        int colorsTextColorSecondary = 0;

        // 0x9 is drawables plus full rebind; with only strings changed the flags are 0x4, and 0x4
        // & 0x9 = 0, so no image lookup is made.
        if ((dirtyFlags & 0x9L) != 0) {

                if (drawables != null) {
                    // findImage is given the root view's context; if drawables is null,
                    // drawablesQrcode stays null and that null is passed to setImage.
                    drawablesQrcode = drawables.findImage(getRoot().getContext(), "qrcode");
                }
        }
        // 0xa is colors (0x2) plus 0x8; with colors null the four colors stay 0, a fully
        // transparent ARGB value.
        if ((dirtyFlags & 0xaL) != 0) {

                if (colors != null) {
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    colorsFabTintColor = colors.getColor(getRoot().getContext(), "fabTintColor");
                    colorsFabBackgroundColor = colors.getColor(getRoot().getContext(), "fabBackgroundColor");
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0xc is strings (0x4) plus 0x8; with strings null both texts stay null and are handed to
        // setText as null.
        if ((dirtyFlags & 0xcL) != 0) {

                if (strings != null) {
                    stringsPurchasedPhotoEmptyMessage = strings.getString("purchased_photo_empty_message", getRoot().getContext());
                    stringsPurchasedPhotoEmptyMessageDetail = strings.getString("purchased_photo_empty_message_detail", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allPhotoEmptyMessage, stringsPurchasedPhotoEmptyMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.allPhotoEmptyMessageDetail, stringsPurchasedPhotoEmptyMessageDetail);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.allPhotoEmptyMessage.setTextColor(colorsTextColorSecondary);
            this.allPhotoEmptyMessageDetail.setTextColor(colorsTextColorTertiary);
            // The icon tint is a one-color ColorStateList, while the background tint goes through
            // the app's ColorBindingAdapter.
            this.allPhotoQrcodeButton.setImageTintList(android.content.res.ColorStateList.valueOf(colorsFabTintColor));
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.allPhotoQrcodeButton, colorsFabBackgroundColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.allPhotoQrcodeButton, drawablesQrcode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/
}
