/*
 * Applies Colors and LocalizableStrings to the photo detail layout: a root LinearLayout, four
 * MaterialButtons and the cart container. Two local fields are tracked: colors at bit 0x1 and
 * strings at bit 0x2, with 0x4 meaning invalidate all. setColors, setStrings and whole-object
 * change notifications set their bit and request a rebind. executeBindings snapshots and clears
 * the bits, looks up colors or texts only for the groups that are dirty and writes them to the
 * views, so a strings change leaves colors untouched and the reverse.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

@SuppressWarnings({"unchecked", "deprecation"})
public class FragmentPhotoDetailBindingImpl extends FragmentPhotoDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The photo, its container and the watermark carry no bound expressions, so mapBindings
        // finds them by id into slots 7, 6 and 8 instead of by binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_detail_photo_container, 6);
        sViewsWithIds.put(R.id.photo_detail_photo, 7);
        sViewsWithIds.put(R.id.photo_detail_watermark, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPhotoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 0 to 5 are tagged views, and 6 to 8 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPhotoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: cart button 5, cart container 4, download 2,
        // info 1, photo 7, photo container 6, share 3, watermark 8. The 2 is the count of
        // observable local fields.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.ImageView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the tagged views get their tag cleared; the three views found by id are left as
        // they are.
        this.mboundView0.setTag(null);
        this.photoDetailCartButton.setTag(null);
        this.photoDetailCartContainer.setTag(null);
        this.photoDetailDownloadButton.setTag(null);
        this.photoDetailInfoButton.setTag(null);
        this.photoDetailShareButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, since both masks in executeBindings, 0x5 and 0x6, include
                // it.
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

    // Accepts only BR.colors and BR.strings; any other id returns false and changes nothing.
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

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Strings use local field 1, so their notifications arrive in onFieldChange with
        // localFieldId 1.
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
        // localFieldId matches the index given to updateRegistration: 0 for colors, 1 for strings.
        // Other ids return false.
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
        // As with colors, only a BR._all notification dirties the strings; per-property
        // notifications return false.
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
            // Snapshot and clear under the lock, so setters called during this pass mark bits for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        LocalizableStrings strings = mStrings;
        int colorPrimary = 0;
        int textColorPrimary = 0;
        int tabBarBackground = 0;
        int windowBackground = 0;
        String downloadText = null;
        String infoText = null;
        String shareText = null;

        // 0x5 means colors or invalidate all. For example, setStrings alone leaves dirtyFlags at
        // 0x2: 0x2 & 0x5 = 0, so no color lookups run, while 0x2 & 0x6 = 2 refreshes the texts.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                textColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                tabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
                windowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With strings null, the three texts stay null and are written as null to the buttons.
            if (strings != null) {
                // The info button shows the product_list_photo_title string; each key is looked up
                // with the root view's Context.
                infoText = strings.getString("product_list_photo_title", getRoot().getContext());
                downloadText = strings.getString("download", getRoot().getContext());
                shareText = strings.getString("share", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(windowBackground));
            // The cart button gets textColorPrimary text on a colorPrimary tint, and its container
            // gets tabBarBackground. The download, info and share buttons receive no colors here.
            this.photoDetailCartButton.setTextColor(textColorPrimary);
            ColorBindingAdapter.setBackgroundTint(this.photoDetailCartButton, colorPrimary);
            ViewBindingAdapter.setBackground(this.photoDetailCartContainer, Converters.convertColorToDrawable(tabBarBackground));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // These writes sit in their own block, so color-only changes skip them.
            TextViewBindingAdapter.setText(this.photoDetailDownloadButton, downloadText);
            TextViewBindingAdapter.setText(this.photoDetailInfoButton, infoText);
            TextViewBindingAdapter.setText(this.photoDetailShareButton, shareText);
        }
    }
    // All bits are set at construction; the constructor's invalidateAll then replaces them with
    // 0x4.
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): invalidate all
    */
}
