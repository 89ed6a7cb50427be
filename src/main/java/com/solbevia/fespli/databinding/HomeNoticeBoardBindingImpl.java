/*
 * Keeps the notice-board section's views in step with a colors model and a strings model. The
 * constructor captures the layout's views and marks everything dirty. The colors and strings
 * setters, and change events from the models they register, OR bits into one shared dirty mask and
 * request a rebind. executeBindings later takes and clears that mask and reapplies only the texts
 * or the colours whose bits are set. Every read and write of the mask happens inside
 * synchronized(this), so setters and rebinds can run on different threads.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class HomeNoticeBoardBindingImpl extends HomeNoticeBoardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag get fixed slots here: the two recycler views
        // take slots 5 and 6, after the tagged slots 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_notice_board_notice_recycler_view, 5);
        sViewsWithIds.put(R.id.home_notice_board_congestion_recycler_view, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView1;

    public HomeNoticeBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-slot array from the root, with tagged views in slots 0 to 4 and
        // the ids listed above in slots 5 and 6. The count must cover the highest slot that the
        // private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeNoticeBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots (0 drawables, 1 colors, 2 strings) shared by
        // updateRegistration and onFieldChange. The casts follow the parent's parameter order: 6
        // is the congestion list, 4 the congestion title, 5 the notice list, 3 the notice title
        // and 2 the read-more button.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        this.homeNoticeBoardCongestionTitle.setTag(null);
        this.homeNoticeBoardNoticeTitle.setTag(null);
        this.homeNoticeBoardReadMoreButton.setTag(null);
        this.boundView0 = (android.widget.LinearLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.TextView) bindings[1];
        this.boundView1.setTag(null);
        // The root is tagged with this binding, and then invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Registering the object in slot 1 routes its change events to onFieldChange. The method
        // then sets bit 0x2, notifies listeners that colors changed and requests a rebind.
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
        // Follows the same sequence as setColors, using slot 2 and bit 0x4.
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
        // Only a whole-object change (BR._all) sets a bit. An event for a single named property
        // returns false and causes no rebind.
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
        // The mask is copied and zeroed under the lock. A setter that runs while the views are
        // being updated then sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsColorPrimary = 0;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsViewAllButton = null;
        java.lang.String stringsNoticeBoardCongestions = null;
        int colorsTextColorSecondary = 0;
        java.lang.String stringsNoticeBoardTitleBoundView1 = null;
        int colorsWindowBackground = 0;
        java.lang.String stringsNoticeBoardNotices = null;

        // 0xa is bit 3 or the colors bit. After only setColors the mask is 0x2: 0x2 & 0xa = 0x2,
        // so the colours are read, while 0x2 & 0xc = 0, so the strings are not.
        if ((dirtyFlags & 0xaL) != 0) {



                // With no colors object all three values stay 0 and are still applied below, so
                // the views get colour 0.
                if (colors != null) {
                    // read colors.getColor(context, "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.getColor(context, "windowBackground")
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.getColor(context, "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0xc is bit 3 or the strings bit. After setStrings alone (0x4), only the text path runs.
        if ((dirtyFlags & 0xcL) != 0) {



                // With no strings object the four texts stay null, and null is what reaches
                // setText.
                if (strings != null) {
                    // read strings.getString("view_all_button")
                    stringsViewAllButton = strings.getString("view_all_button", getRoot().getContext());
                    // read strings.getString("notice_board_title")
                    stringsNoticeBoardTitleBoundView1 = strings.getString("notice_board_title", getRoot().getContext());
                    // read strings.getString("notice_board_congestions")
                    stringsNoticeBoardCongestions = strings.getString("notice_board_congestions", getRoot().getContext());
                    // read strings.getString("notice_board_notices")
                    stringsNoticeBoardNotices = strings.getString("notice_board_notices", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeNoticeBoardCongestionTitle, stringsNoticeBoardCongestions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeNoticeBoardNoticeTitle, stringsNoticeBoardNotices);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeNoticeBoardReadMoreButton, stringsViewAllButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView1, stringsNoticeBoardTitleBoundView1);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.homeNoticeBoardCongestionTitle.setTextColor(colorsTextColorSecondary);
            this.homeNoticeBoardNoticeTitle.setTextColor(colorsTextColorSecondary);
            this.homeNoticeBoardReadMoreButton.setTextColor(colorsColorPrimary);
            // The window background colour becomes a drawable for the root. The secondary text
            // colour is shared by the section title and both list titles, and the primary colour
            // goes to the button.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.boundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.boundView1.setTextColor(colorsTextColorSecondary);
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
