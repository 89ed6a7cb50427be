/*
 * Keeps the party detail views in step with two observable inputs, a Colors and a
 * LocalizableStrings. Each setter registers its object for change callbacks, stores it, sets its
 * bit in mDirtyFlags and asks for a rebind, and whole-object change callbacks from either object
 * set the same bits. executeBindings later takes and clears the bits in one locked step. It then
 * reapplies only the groups whose own bit, or the all-bit 0x4, is set. Color lookups and text
 * lookups therefore run independently of each other.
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
 * Binds the party detail screen: colors tint the background and the action button,
 * strings give the button its title.
 */
public class FragmentPartyDetailBindingImpl extends FragmentPartyDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views found by id are listed here, at slots 2 to 4. The root and the action button
        // have no entry and take slots 0 and 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.party_detail_swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.party_detail_recycler_view, 3);
        sViewsWithIds.put(R.id.party_detail_action_button_container, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPartyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the length of the bindings array: slots 0 through 4, up to the highest index used
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPartyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable local fields. Id 0 is colors and id 1 is strings, the same
        // ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        // The tag has served its purpose once mapBindings has placed the view in the array, so it
        // is cleared from the button and the root.
        this.partyDetailActionButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, which every mask in executeBindings includes, so the first pass
        // writes colors and text even while both variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the initial all-ones value and any pending
                // bits with the single bit that selects every group.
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
        // Unknown ids return false and leave the binding untouched. A value of the wrong type
        // fails the cast with ClassCastException.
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
        // Moves the change listener from the previous object to this one, so later notifications
        // from the new Colors reach onFieldChange with local id 0.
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
        // Only whole-object notifications (BR._all) mark colors dirty. A notification for any
        // single property id returns false and causes no rebind.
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
        // Reading and clearing the bits together means a setter that runs during the binding pass
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        // Defaults used when a variable is null: color 0 and null text are still written to the
        // views.
        int colorsGroupedBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        java.lang.String stringsPartyDetailActionButton = null;

        // 0x5 is the colors bit 0x1 plus the all-bit 0x4. For example, after setStrings alone
        // dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so the color lookups and tints are skipped and
        // only the 0x6 text group runs.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colors != null) {
                    colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
                    colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
                    colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    stringsPartyDetailActionButton = strings.getString("party_detail_action_button", getRoot().getContext());
                }
        }
        // Every value is looked up first and applied afterwards, under the same masks that gated
        // its lookup.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setBackgroundTintList(android.content.res.ColorStateList.valueOf(colorsGroupedBackground));
            this.partyDetailActionButton.setTextColor(colorsTextColorPrimary);
            com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.partyDetailActionButton, colorsColorPrimary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.partyDetailActionButton, stringsPartyDetailActionButton);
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
