/*
 * Binds the home news section to three model objects (drawables, colors and localizable strings),
 * setting labels, colors and an icon on its views. Each setter, or an observed change to a model,
 * ORs one bit into mDirtyFlags (0x1 drawables, 0x2 colors, 0x4 strings, 0x8 everything) and asks
 * for a rebind. executeBindings later takes and clears those bits under the lock, then touches
 * only the views whose model bit or the 0x8 bit is set. The constructor must end with
 * invalidateAll so that the first pass applies every value.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class HomeNewsBindingImpl extends HomeNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_news_special_item, 6);
        sViewsWithIds.put(R.id.home_news_recycler_view, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView4;
    /**
     * Starts with every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the value to 0x8.
     */
    private long mDirtyFlags = -1L;

    public HomeNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the size of the bindings array (slots 0 to 7) that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots: 0 is drawables, 1 is colors and 2 is strings,
        // matching the updateRegistration ids and the onFieldChange cases.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate these views, so the views no longer
        // carry the layout's binding tag.
        this.homeNewsReadMoreButton.setTag(null);
        this.homeNewsSpecialItemContainer.setTag(null);
        this.homeNewsSpecialItemText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes all views and not just those
        // whose model setter runs later.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because 0x8 falls inside all three masks (0x9, 0xa,
                // 0xc) used in executeBindings; any other pending bits would add nothing.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout doesn't declare; a matching id paired with an object
        // of the wrong type fails on the cast with ClassCastException.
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
        // Slot 0 moves the change listener onto the new object, or drops it for null, so later
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding itself, before scheduling the rebind that
        // reads mDrawables.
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
        // localFieldId is the slot given to updateRegistration; an unknown slot reports no change
        // and leaves the dirty flags as they are.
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
        // Only a whole-object notification (BR._all) marks the drawables bit; a change to any
        // single property returns false and schedules nothing.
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
        // Reading and zeroing the flags in one locked step means a setter that runs during this
        // pass sets fresh bits and gets its own rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Drawables drawables = mDrawables;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String newsTitleViewNewsTitle = null;
        int colorsColorAlert = 0;
        int colorsColorPrimary = 0;
        java.lang.String stringsViewAllButton = null;
        int colorsTextColorSecondary = 0;
        com.solbevia.fespli.model.Image drawablesMapIconInfo = null;
        int colorsWindowBackground = 0;
        android.graphics.drawable.Drawable colorsWindowBackgroundAndroidDrawableConvertColorToDrawable = null;

        // 0x9 means drawables or everything; after only setColors, 0x2 & 0x9 is 0, so the icon is
        // neither reread nor reapplied.
        if ((dirtyFlags & 0x9L) != 0) {



                    // With no drawables object the icon stays null, and null is what reaches the
                    // image adapter below.
                    if (drawables != null) {
                        // read drawables.findImage(getRoot().getContext(), "map_icon_info")
                        drawablesMapIconInfo = drawables.findImage(getRoot().getContext(), "map_icon_info");
                    }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                    // With no colors object all four colors stay 0, which as an ARGB int is fully
                    // transparent.
                    if (colors != null) {
                        // read colors.getColor(getRoot().getContext(), "colorPrimary")
                        colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                        // read colors.getColor(getRoot().getContext(), "colorAlert")
                        colorsColorAlert = colors.getColor(getRoot().getContext(), "colorAlert");
                        // read colors.getColor(getRoot().getContext(), "windowBackground")
                        colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                        // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                        colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                    }


                    // Runs even when colors is null, so in that case the root background becomes a
                    // ColorDrawable of 0.
                    colorsWindowBackgroundAndroidDrawableConvertColorToDrawable = Converters.convertColorToDrawable(colorsWindowBackground);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                    // A null strings object leaves both texts null, so the button and the title
                    // then show empty text.
                    if (strings != null) {
                        // read strings.getString("view_all_button", getRoot().getContext())
                        stringsViewAllButton = strings.getString("view_all_button", getRoot().getContext());
                        // read strings.getString("news_title", getRoot().getContext())
                        newsTitleViewNewsTitle = strings.getString("news_title", getRoot().getContext());
                    }
        }
        // Writes are grouped by the same masks as the reads, so each view is touched only when the
        // model it depends on, or everything, is dirty.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeNewsReadMoreButton, stringsViewAllButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, newsTitleViewNewsTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.homeNewsReadMoreButton.setTextColor(colorsColorPrimary);
            // colorAlert feeds three views: the special item's border, the special item's text and
            // the floating button's tint.
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundBorderedRect(this.homeNewsSpecialItemContainer, colorsColorAlert);
            this.homeNewsSpecialItemText.setTextColor(colorsColorAlert);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, colorsWindowBackgroundAndroidDrawableConvertColorToDrawable);
            this.mboundView1.setTextColor(colorsTextColorSecondary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.mboundView4, colorsColorAlert);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The floating button takes its tint from colors and its image from drawables under
            // separate bits, so changing one model leaves the other setting alone.
            com.solbevia.fespli.binding.ImageBindingAdapter.setImage(this.mboundView4, drawablesMapIconInfo);
        }
    }
}
