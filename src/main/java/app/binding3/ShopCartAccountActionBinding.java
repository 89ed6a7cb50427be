/*
 * Binds a title and two buttons to Colors and LocalizableStrings through the androidx data binding
 * lifecycle. Setters and setVariable store a model, set a bit in mDirtyFlags (0x1 for colors, 0x2
 * for strings), notify the property change and request a rebind. The constructor and invalidateAll
 * set 0x4 instead. executeBindings takes and clears the mask under the lock, looks up two named
 * colors and two shop cart strings, and applies the colors under mask 0x5 and the texts under mask
 * 0x6.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;


public final class ShopCartAccountActionBinding extends ShopCartAccountActionBindingBase  {

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for 4 slots with no id map. The private constructor reads them as the root
     * LinearLayout at 0, the title at 1 and the two MaterialButtons at 2 and 3.
     */
    public ShopCartAccountActionBinding(View root) {
        this(root, mapBindings(null, root, 4, null, null));
    }

    private ShopCartAccountActionBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.registrationButton.setTag(null);
        this.signInButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x4 overlaps both masks 0x5 and 0x6, so the first executeBindings fills every view.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setter, field change or invalidateAll until executeBindings zeroes the
     * mask.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * updateRegistration(0, ...) makes Colors local field 0, matching case 0 of onFieldChange.
     * Later field changes on the model therefore reach onChangeColors.
     */
    @Override
    public final void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.strings);
        requestRebind();
    }

    /**
     * The data binding runtime calls this for a registered model. Only fieldId 0 sets a bit, and
     * returning true lets the runtime schedule a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The mask is copied and reset under the lock, and the views are updated outside it. A change
     * that arrives mid-pass only sets bits for the next pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.fespli.model.Colors Colors = mColors;
        com.solbevia.fespli.model.LocalizableStrings Strings = mStrings;
        int colorsGetColorItemName = 0;
        int colorsGetColorItemName1 = 0;
        java.lang.String stringsGetStringItemName = null;
        java.lang.String stringsGetStringItemName1 = null;

        // With a null Colors both ints stay 0 and are still applied below.
        if (((dirtyFlags & 0x5L) != 0) && (Colors != null)) {

                // read colors.getColor(root.getContext(), "secondaryGroupedBackground")
                colorsGetColorItemName = Colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                // read colors.getColor(root.getContext(), "textColorSecondary")
                colorsGetColorItemName1 = Colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
        // The sign-in text lands in ...Name and the registration text in ...Name1. The setText
        // calls below cross them so that each button gets its own label.
        if (((dirtyFlags & 0x6L) != 0) && (Strings != null)) {

                // read strings.getString("shop_cart_signin_button", root.getContext())
                stringsGetStringItemName = Strings.getString("shop_cart_signin_button", getRoot().getContext());
                // read strings.getString("shop_cart_registration_button", root.getContext())
                stringsGetStringItemName1 = Strings.getString("shop_cart_registration_button", getRoot().getContext());
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // convertColorToDrawable wraps the int in a ColorDrawable, so a 0 from a missing
            // palette gives a fully transparent background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorItemName));
            this.titleView.setTextColor(colorsGetColorItemName1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.registrationButton, stringsGetStringItemName1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signInButton, stringsGetStringItemName);
        }
    }

    /**
     * Replaces the mask with just 0x4, dropping any pending 0x1 or 0x2 bits. 0x4 alone already
     * makes executeBindings redo both groups.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Routes BR ids to the typed setters. A known id with an object of the wrong type throws
     * ClassCastException, and an unknown id returns false with no change.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        if (BR.strings == variableId) {
            setStrings((LocalizableStrings) variable);
            return true;
        }
        return false;
    }
}
