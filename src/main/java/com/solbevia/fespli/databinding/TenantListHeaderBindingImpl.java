/*
 * Keeps the tenant list header's title and description in step with a colors object and a strings
 * object. Each setter stores its value, sets its dirty bit and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and redraws only what changed: text when strings
 * is dirty, text color when colors is dirty. invalidateAll sets a third bit that both checks
 * accept, so the first pass fills everything.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class TenantListHeaderBindingImpl extends TenantListHeaderBinding {

    /**
     * Both lookup tables are null because every view this binding needs is found through the tags
     * the layout carries, not through ids.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TenantListHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: index 0 is the root LinearLayout, 1 the title and
        // 2 the description, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TenantListHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observable slots: 0 for colors and 1 for strings. updateRegistration and
        // onFieldChange use the same numbers.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags read during mapping are cleared, so the bound views keep no leftover tags.
        this.mboundView0.setTag(null);
        this.tenantListHeaderDescription.setTag(null);
        this.tenantListHeaderTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind writes texts and colors even if no variable
        // is ever set. With both variables null, the texts become null and the text color becomes
        // 0, which is fully transparent.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces the field's all-ones starting value with only the
                // invalidate bit 0x4, which the masks 0x5 and 0x6 in executeBindings both include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, from a setter, a field change or invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than colors or strings, telling the caller this
        // layout has no such variable.
        boolean variableSet = true;
        if (BR.colors == variableId) {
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

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves slot 0 onto the new object, so later change events from it reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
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
        // Returning true tells the base class a rebind is needed; any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a change of the whole object, signalled by BR._all, dirties the binding. A change
        // of one named property returns false and leaves the views as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // sets its bit again afterwards and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsTextColorSecondaryGetColorInt0 = 0;
        com.solbevia.fespli.model.Colors colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings strings = mStrings;
        java.lang.String stringsTenantListDescription = null;
        java.lang.String stringsTenantListTitle = null;

        // 0x5 covers colors (0x1) and invalidate (0x4). For example, after only setColors the
        // flags are 0x1: this branch runs, and both 0x6 branches are skipped, leaving the texts
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {



                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), "textColorSecondary")
                    colorsTextColorSecondaryGetColorInt0 = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        // 0x6 covers strings (0x2) and invalidate (0x4). If strings is null, both texts stay null
        // and are written as null below.
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    // read strings.getString("tenant_list_description", getRoot().getContext())
                    stringsTenantListDescription = strings.getString("tenant_list_description", getRoot().getContext());
                    // read strings.getString("tenant_list_title", getRoot().getContext())
                    stringsTenantListTitle = strings.getString("tenant_list_title", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenantListHeaderDescription, stringsTenantListDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tenantListHeaderTitle, stringsTenantListTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both text views get the same textColorSecondary value; with colors null it is 0.
            this.tenantListHeaderDescription.setTextColor(colorsTextColorSecondaryGetColorInt0);
            this.tenantListHeaderTitle.setTextColor(colorsTextColorSecondaryGetColorInt0);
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
