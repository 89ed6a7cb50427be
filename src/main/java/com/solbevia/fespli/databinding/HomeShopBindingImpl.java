/*
 * Keeps the shop section layout in step with three bindable models, of which only the colors and
 * strings models reach the views. The setters and the model-change callbacks set bits in
 * mDirtyFlags while holding the object lock, then a rebind is requested. Later, executeBindings
 * takes and clears those bits in one locked step. It reads only the color or string lookups whose
 * bits are set and applies them to the read-more button, the title text and the root layout
 * background. The constructor maps the view tree before invalidateAll schedules the first full
 * bind.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class HomeShopBindingImpl extends HomeShopBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null value here means no included sub-layouts need mapping.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the recycler view is looked up by id and lands in slot 3. The constructor reads
        // slots 0 to 2 as the root, the title and the button.
        sViewsWithIds.put(R.id.home_shop_recycler_view, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public HomeShopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 must be at least the highest slot read (3) plus one, or the
        // constructor's casts would index past the end.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeShopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields. Ids 0 to 2 are used by
        // updateRegistration and onFieldChange for drawables, colors and strings.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.homeShopReadMoreButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules a full first bind, so the views get their colors and texts even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the refresh bit 0x8. It survives both masks (0x8 &
                // 0xa and 0x8 & 0xc are nonzero), so executeBindings then runs both the color
                // branch and the string branch.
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
        this.mDrawables = Drawables;
    }
    @Override
    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Links local field id 1 to this model, so its change events come back through
        // onFieldChange case 1.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Bit 0x2 is picked up by the color mask 0xa in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        // Local field id 2 routes this model's change events to onChangeStrings. Bit 0x4 below is
        // matched by the string mask 0xc.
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
        // Only a whole-object change (BR._all) marks the binding dirty. A notification for a
        // single property returns false and leaves the views unchanged.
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // then sets fresh bits for the next pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // Colors
        com.solbevia.fespli.model.Colors colors = mColors;
        // colors != null
        boolean colorsJavaLangObjectNull = false;
        // strings != null
        boolean stringsJavaLangObjectNull = false;
        // strings
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        // strings.getString("view_all_button", context)
        java.lang.String stringsViewAllButton = null;
        // colors.getColor(context, "windowBackground")
        int colorsWindowBackground = 0;
        // colors.getColor(context, "colorPrimary")
        int colorsColorPrimary = 0;
        // strings.getString("shop_title", context)
        java.lang.String stringsShopTitle = null;
        // getRoot().getContext()
        android.content.Context getRootContext = getRoot().getContext();
        // colors.getColor(context, "textColorSecondary")
        int colorsTextColorSecondary = 0;

        // 0xa is colors (0x2) plus refresh (0x8), and 0xc is strings (0x4) plus refresh. For
        // example, dirtyFlags 0x2 gives a nonzero color mask and a zero string mask.
        long flagMaskColors1 = dirtyFlags & 0xaL;
        long flagMaskStrings2 = dirtyFlags & 0xcL;

            if (flagMaskColors1 != 0) {
                    // read colors != null
                    colorsJavaLangObjectNull = (colors) != (null);
                    // With a null colors model all three ints stay 0. The texts then get color 0,
                    // and the background becomes a color drawable of 0.
                    if (colorsJavaLangObjectNull) {
                        // read colors.getColor(context, "colorPrimary")
                        colorsColorPrimary = colors.getColor(getRootContext, "colorPrimary");
                        // read colors.getColor(context, "windowBackground")
                        colorsWindowBackground = colors.getColor(getRootContext, "windowBackground");
                        // read colors.getColor(context, "textColorSecondary")
                        colorsTextColorSecondary = colors.getColor(getRootContext, "textColorSecondary");
                    }
            }
            if (flagMaskStrings2 != 0) {
                    // read strings != null
                    stringsJavaLangObjectNull = (strings) != (null);
                    // With a null strings model both texts stay null and are applied as null.
                    if (stringsJavaLangObjectNull) {
                        // read strings.getString("view_all_button", context)
                        stringsViewAllButton = strings.getString("view_all_button", getRootContext);
                        // read strings.getString("shop_title", context)
                        stringsShopTitle = strings.getString("shop_title", getRootContext);
                    }
            }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeShopReadMoreButton, stringsViewAllButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringsShopTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.homeShopReadMoreButton.setTextColor(colorsColorPrimary);
            // The int color is wrapped in a drawable, because setBackground takes a drawable and
            // not a color value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.mboundView1.setTextColor(colorsTextColorSecondary);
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
