/*
 * Writes the home_media section title and button text from a LocalizableStrings object, and the
 * button text color, title color and root background from a Colors object. Each variable has a bit
 * in mDirtyFlags: 0x1 drawables, 0x2 colors, 0x4 strings, plus 0x8 for a full refresh. The colors
 * and strings setters set their bits and request a rebind; the change callbacks also set bits.
 * executeBindings takes and clears the bits under the lock and refreshes only the groups whose
 * mask matches. The constructor's invalidateAll makes the first pass set everything.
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
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public class HomeMediaBindingImpl extends HomeMediaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by id, into slot 3; slots 0 to 2 hold the root
        // LinearLayout, the title TextView and the button.
        sViewsWithIds.put(R.id.home_media_recycler_view, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // status bits
    private long mDirtyFlags = -1L;

    public HomeMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots, one past the highest index, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 drawables, 1 colors, 2 strings, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Clears the tag on each view this binding writes to once it has been captured.
        this.homeMediaReadMoreButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues a first pass with bit 0x8, which falls under both the 0xa and 0xc masks, so
        // colors and texts are applied even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bits fold into the full refresh, which
                // already covers every group executeBindings updates.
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
        // Dispatches by BR id and returns false for any id this layout does not declare, so the
        // caller can tell the value was ignored.
        if (BR.drawables == variableId) {
            setDrawables((Drawables) variable);
        }
        else if (BR.colors == variableId) {
            setColors((Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDrawables(@Nullable Drawables Drawables) {
        this.mDrawables = Drawables;
    }

    public void setColors(@Nullable Colors Colors) {
        // Index 1 ties change events from this Colors object to case 1 of onFieldChange.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // Bit 0x2 falls only under the 0xa mask, so just the color group is recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }

    public void setStrings(@Nullable LocalizableStrings Strings) {
        updateRegistration(2, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            // Bit 0x4 falls only under 0xc; for example, 0x4 & 0xa = 0, so colors stay as they
            // were while both texts are reset.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.strings);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
            case 2 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        // As in the other two handlers, only BR._all counts; a single-property notification
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
        synchronized(this) {
            // Read and cleared together under the lock, so bits set elsewhere after this point
            // survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsViewAllButton = null;
        java.lang.String stringsMediaTitle = null;
        int colorsColorPrimary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0xa is the colors bit 0x2 plus the refresh bit 0x8. With colors null all three values
        // stay 0, so both text colors and the background become color 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "colorPrimary")
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                }
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "windowBackground")
                    colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
                }
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0xc is the strings bit 0x4 plus 0x8; with strings null both texts are set to null.
        if ((dirtyFlags & 0xcL) != 0) {



                if (strings != null) {
                    // read strings.getString("view_all_button", getRoot().getContext())
                    stringsViewAllButton = strings.getString("view_all_button", getRoot().getContext());
                }
                if (strings != null) {
                    // read strings.getString("media_title", getRoot().getContext())
                    stringsMediaTitle = strings.getString("media_title", getRoot().getContext());
                }
        }
        // Views are written only after every value is read, using the same masks; after setStrings
        // alone, for example, only these two text updates run.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeMediaReadMoreButton, stringsViewAllButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringsMediaTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.homeMediaReadMoreButton.setTextColor(colorsColorPrimary);
            // The background takes a Drawable, so the color int is converted first.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
            this.mboundView1.setTextColor(colorsTextColorSecondary);
        }
    }
}
