/*
 * Binds a title and two buttons inside a LinearLayout to a Colors palette and a LocalizableStrings
 * table, and repaints only the groups of views whose inputs changed. The setters and j() record
 * changes as bits in mDirtyFlags: 0x1 for colors and 0x2 for strings, while the constructor sets
 * 0x4. d() takes and clears that mask under the object lock, looks up named colors and strings,
 * and pushes them into the views. Because the constructor's 0x4 bit matches both masks d() tests,
 * the first pass fills every view.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding3.strings.TextViewBindingAdapters;
import app.binding3.text.ViewBindingAdapters;

/**
 * The views titleView, registrationButton, signInButton and container are inherited. This class
 * adds only the dirty mask and the logic that turns the models into view state.
 */
public final class CartSignInBinding extends CartAccountActionBinding  {

    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    /**
     * The private constructor reads this Object[] at indexes 0 to 3 and casts each entry. The
     * slots must therefore hold the container, the title, the registration button and the sign-in
     * button in that order, or a ClassCastException is thrown.
     */
    public CartSignInBinding(View root) {
        this(root, r4.i_2.h(root, 4, null));
    }

    private CartSignInBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3], (LinearLayout) bindings[0]);
        // Each bound view's tag is cleared. The root's R.id.dataBinding tag is then pointed at
        // this object, so the binding can be fetched back from the view.
        this.titleView.setTag(null);
        this.registrationButton.setTag(null);
        this.signInButton.setTag(null);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This replaces the initializer's -1 with only the 0x4 bit. d() treats that bit as
        // everything dirty, because 0x4 & 0x5 and 0x4 & 0x6 are both non-zero.
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        k();
    }

    /**
     * Returns true while any dirty bit is set. It turns false once d() zeroes the mask, and stays
     * false until a setter or j() sets a bit again.
     */
    @Override
    public final boolean f() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The 0 passed to m matches case 0 in j(), and setStrings passes 1 to match case 1. Setting
     * bit 0x1 makes the next d() redo only the title's background and text color.
     */
    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings Strings) {
        m(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }

    /**
     * Maps localFieldId 0 to the colors bit and 1 to the strings bit. A bit is set, and true
     * returned, only when fieldId is 0; any other pair returns false and leaves the mask as it
     * was.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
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
     * The mask is copied and zeroed in one locked step. A setter that runs after the swap
     * therefore adds bits for the next pass instead of losing them, and the views are updated
     * outside the lock.
     */
    @Override
    public final void d() {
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

        // Mask 0x5 means the colors bit or the initial bit. With a null Colors both ints stay 0
        // and are still applied below, so the title text color becomes 0, which is fully
        // transparent.
        if (((dirtyFlags & 0x5L) != 0) && (Colors != null)) {
            colorsGetColorItemName = Colors.getColor(e.getContext(),"secondaryGroupedBackground");
            colorsGetColorItemName1 = Colors.getColor(e.getContext(),"textColorSecondary");
        }
        // Mask 0x6 means the strings bit or the initial bit. With a null Strings both texts stay
        // null and are still passed to the buttons below.
        if (((dirtyFlags & 0x6L) != 0) && (Strings != null)) {
            // The key order here is the reverse of ShopCartAccountActionBinding: ...Name is the
            // registration text and ...Name1 is the sign-in text.
            stringsGetStringItemName = Strings.getString(e.getContext(),"cart_registration_button");
            stringsGetStringItemName1 = Strings.getString(e.getContext(),"cart_signin_button");
        }
        // For example, after setColors alone the mask is 0x1, so only this block runs. After
        // construction the mask is 0x4, so both blocks run.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapters.setBackgroundColor(colorsGetColorItemName, this.titleView);
            this.titleView.setTextColor(colorsGetColorItemName1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapters.setText(this.registrationButton, stringsGetStringItemName);
            TextViewBindingAdapters.setText(this.signInButton, stringsGetStringItemName1);
        }
    }
}
