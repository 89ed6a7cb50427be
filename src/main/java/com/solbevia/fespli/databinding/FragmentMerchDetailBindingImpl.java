/*
 * Concrete binding that paints the merchandise detail views from a Colors object. The constructor
 * maps the layout into a 15-slot view array, passes those views to the abstract parent, removes
 * their lookup tags and calls invalidateAll, so the first pass always runs. setColors registers
 * the object for change events, sets a dirty bit and requests a rebind. When executeBindings later
 * runs, it takes and clears the dirty bits in one step, reads five named colors and applies them
 * to backgrounds, text colors and a button tint. All of these methods share mDirtyFlags and guard
 * it with synchronized(this).
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class FragmentMerchDetailBindingImpl extends FragmentMerchDetailBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for views that have an id but no binding expression,
     * here slots 9 to 14. Slots 0 to 8 are filled from the layout's binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.merch_detail_swipe_refresh_layout, 9);
        sViewsWithIds.put(R.id.merch_detail_image_recycler_view, 10);
        sViewsWithIds.put(R.id.merch_detail_page_control, 11);
        sViewsWithIds.put(R.id.merch_detail_tags, 12);
        sViewsWithIds.put(R.id.merch_detail_divider, 13);
        sViewsWithIds.put(R.id.merch_detail_footer_image, 14);
    }
    /**
     * Slot 0 is the root LinearLayout, and slot 1 is the ScrollView whose background gets
     * windowBackground.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView1;

    public FragmentMerchDetailBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // 15 is the array size, one more than the highest slot used (14).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMerchDetailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 means one observable variable, Colors, registered as local field 0.
        // Each cast index must match the parent's parameter order: for example, slot 8 is the
        // action button and slot 2 is the primary title.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.solbevia.fespli.view.PageControl) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.solbevia.fespli.view.SmartSwipeRefreshLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing a tag drops the marker that was used only to find the view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.merchDetailActionButton.setTag(null);
        this.merchDetailActionButtonContainer.setTag(null);
        this.merchDetailPrimaryTitle.setTag(null);
        this.merchDetailQuaternaryText.setTag(null);
        this.merchDetailSecondaryText.setTag(null);
        this.merchDetailSupportingText.setTag(null);
        this.merchDetailTertiaryText.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Forces a first pass even if setColors is never called; every color then stays 0, which
        // as an ARGB int is fully transparent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) is the invalidate-all bit. It replaces any pending bits, and the 0x3
                // mask in executeBindings includes it, so the color block still runs.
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

    public void setColors(@Nullable Colors Colors) {
        // Listens on the new object as local field 0, which is how a later property change reaches
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Bit 0 (0x1) records that colors changed.
            mDirtyFlags |= 0x1L;
        }
        // Tells any observers of this binding that its colors property changed, before the rebind
        // is requested.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id given at registration; only id 0 exists, and any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object change (BR._all) marks colors dirty and returns true. A change
        // reported for any single property id returns false and sets no bit.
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
            // Reading and clearing the bits in one locked step means a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay 0 when colors is null, so views get transparent backgrounds and text.
        int cColorsColorPrimaryContextGetColor4 = 0;
        int cColorsTextColorPrimaryContextGetColor2 = 0;
        int cColorsTabBarBackgroundContextGetColor3 = 0;
        int cColorsWindowBackgroundContextGetColor5 = 0;
        int cColorsTextColorSecondaryContextGetColor0 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;

        // 0x3 is the colors bit OR the invalidate-all bit. For example, after only setColors,
        // dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the colors are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each color is fetched by name through colors.getColor using the root view's
                // context.
                if (colors != null) {
                    // read cColors.colorPrimary
                    cColorsColorPrimaryContextGetColor4 = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read cColors.textColorPrimary
                    cColorsTextColorPrimaryContextGetColor2 = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read cColors.tabBarBackground
                    cColorsTabBarBackgroundContextGetColor3 = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read cColors.windowBackground
                    cColorsWindowBackgroundContextGetColor5 = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read cColors.textColorSecondary
                    cColorsTextColorSecondaryContextGetColor0 = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Background colors become drawables through Converters.convertColorToDrawable before
            // ViewBindingAdapter.setBackground applies them.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(cColorsWindowBackgroundContextGetColor5));
            this.merchDetailActionButton.setTextColor(cColorsTextColorPrimaryContextGetColor2);
            // The button's tint goes through the app's ColorBindingAdapter, while its text color
            // is set directly.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.merchDetailActionButton, cColorsColorPrimaryContextGetColor4);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.merchDetailActionButtonContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(cColorsTabBarBackgroundContextGetColor3));
            // All five text views share textColorSecondary, whereas only the action button uses
            // textColorPrimary.
            this.merchDetailPrimaryTitle.setTextColor(cColorsTextColorSecondaryContextGetColor0);
            this.merchDetailQuaternaryText.setTextColor(cColorsTextColorSecondaryContextGetColor0);
            this.merchDetailSecondaryText.setTextColor(cColorsTextColorSecondaryContextGetColor0);
            this.merchDetailSupportingText.setTextColor(cColorsTextColorSecondaryContextGetColor0);
            this.merchDetailTertiaryText.setTextColor(cColorsTextColorSecondaryContextGetColor0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
}
