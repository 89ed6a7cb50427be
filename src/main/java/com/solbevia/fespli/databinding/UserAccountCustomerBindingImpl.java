/*
 * Implements the customer account row. Its constructor locates six views in one mapBindings pass,
 * and colors then reach those views through a dirty-bit cycle. setColors registers the new Colors
 * object for change callbacks, sets bit 0x1 and requests a rebind; invalidateAll sets bit 0x4, and
 * onFieldChange sets bits when an observed object reports a whole-object change. executeBindings
 * later takes and clears the bits under the instance lock. If bit 0x1 or 0x4 was set, it reads
 * three named colors and applies them to the background, two text colors and the indicator tint.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class UserAccountCustomerBindingImpl extends UserAccountCustomerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have only an ID go to fixed slots: value at 4 and background at 5. Slots 0 to
        // 3 are filled from the layout's binding tags, so mapBindings is asked for 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_account_customer_value, 4);
        sViewsWithIds.put(R.id.user_account_customer_bg, 5);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public UserAccountCustomerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserAccountCustomerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of listener slots, 0 for colors and 1 for strings, which matches the
        // onFieldChange switch. Each cast picks one bindings slot; for example, slot 1 becomes the
        // title and slot 2 the detail.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags were needed only to find these views during mapping, so they are cleared
        // afterwards.
        this.mboundView0.setTag(null);
        this.userAccountCustomerDetail.setTag(null);
        this.userAccountCustomerIndicator.setTag(null);
        this.userAccountCustomerTitle.setTag(null);
        // setRootTag links this binding to the root view, so a later bind on the same view can
        // find it instead of mapping again.
        setRootTag(root);
        // Forces the first bind, so the views get their colors even if setColors is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x4 alone already passes the 0x5 test in
                // executeBindings, so a pending 0x1 bit is not needed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This layout has no child bindings, so pending work means just a nonzero dirty mask.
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
            setColors((com.solbevia.fespli.model.Colors) variable);
        }
        else if (BR.strings == variableId) {
            setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
        }
        else {
            // Unknown ids return false, so a caller that sets variables generically can tell this
            // layout does not declare that one. A value of the wrong type instead fails the cast
            // above with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
        // Moves listener slot 0 to the new object and drops the callbacks on the previous one;
        // passing null simply empties the slot.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that colors changed. requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(BR.colors);
        super.requestRebind();
    }
    public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
        this.mStrings = Strings;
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
        // Only a whole-object notification (BR._all) marks colors dirty; a change reported for a
        // single property id returns false and schedules nothing.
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
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during binding sets
            // fresh bits and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors colors = mColors;
        int colorsTextColorTertiary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 combines the colors bit and the invalidate-all bit. For example, with dirtyFlags 0x4
        // and colors still null, the three ints stay 0.
        if ((dirtyFlags & 0x5L) != 0) {



                // Each color is looked up by its name string, using the root view's Context.
                if (colors != null) {
                    // read colors.getColor(getRoot().getContext(), 'textColorTertiary')
                    colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.getColor(getRoot().getContext(), 'secondaryGroupedBackground')
                    colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                    // read colors.getColor(getRoot().getContext(), 'textColorSecondary')
                    colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // convertColorToDrawable wraps the int in a color drawable, so a value of 0 gives a
            // fully transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            this.userAccountCustomerDetail.setTextColor(colorsTextColorTertiary);
            // The indicator tint and the title text share textColorSecondary, so changing that one
            // entry recolors both.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.userAccountCustomerIndicator, colorsTextColorSecondary);
            this.userAccountCustomerTitle.setTextColor(colorsTextColorSecondary);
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
