/*
 * Binds a cart action row: a title and two buttons inside a LinearLayout, colored from a Colors
 * palette and labeled from LocalizableStrings. setColors, setStrings and change notices routed
 * through j each set one bit in dirtyFlags, and d snapshots and clears those bits under the lock,
 * then re-reads only the groups whose bits are set. Bit 1 marks colors, bit 2 strings and bit 4
 * the pending first bind, so mask 0x5 selects color work and 0x6 string work.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class CartActionsBinding extends TitleButtonsBindingBase {
    public final LinearLayout container;

    /**
     * Starts at -1, all bits set, but the constructor narrows it to 0x4 before the first bind;
     * every access outside d's local copy holds the instance lock.
     */
    public long dirtyFlags = -1;

    public CartActionsBinding(View root) {
        this(root, r4.i_2.h(root, 4, null));
    }

    private CartActionsBinding(View root, Object[] bindings) {
        // Slots in the bindings array: 0 is the container, 1 the title, 2 and 3 the primary and
        // secondary buttons.
        super(root, (TextView) bindings[1], (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        this.container = ((LinearLayout) bindings[0]);
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 here matches case 0 in j, so change notices from this palette reach
        // onChangeColors.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        c(5);
        k();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        switch (localFieldId) {
            case 0 : {
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            }
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeColors(int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }
    private boolean onChangeStrings(LocalizableStrings Value, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;

        android.content.Context contextView = e.getContext();
        int colorsGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        String stringsCartRegistrationButton = null;
        String stringsCartSigninButton = null;

        // Example: after only setStrings the snapshot is 2; 2 & 0x5 is 0 so colors are skipped,
        // while 2 & 0x6 is 2 so both labels are re-read. A null palette leaves both colors at 0,
        // which are still passed on.
        if (((dirtyFlags & 0x5) != 0) && colors != null) {
            // read groupedBackground
            colorsGroupedBackground = colors.getColor(contextView, "groupedBackground");

            // read textColorSecondary
            colorsTextColorSecondary = colors.getColor(contextView, "textColorSecondary");
        }
        if (((dirtyFlags & 0x6) != 0) && strings != null) {
            // read cart_registration_button
            stringsCartRegistrationButton = strings.getString(contextView, "cart_registration_button");

            // read cart_signin_button
            stringsCartSigninButton = strings.getString(contextView, "cart_signin_button");
        }
        if ((dirtyFlags & 0x5) != 0) {
            j7.v_2.c(colorsGroupedBackground, this.container);
            this.titleView.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6) != 0) {
            s4.a_2.a(this.primaryButton, stringsCartRegistrationButton);
            s4.a_2.a(this.secondaryButton, stringsCartSigninButton);
        }
    }
}
