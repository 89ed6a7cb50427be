/*
 * Binds a single MaterialButton inside a FrameLayout, labeling it with the user_identifier_edit
 * string and coloring its text with colorPrimary. dirtyFlags uses bit 1 for a new or changed
 * palette, bit 2 for new or changed strings and bit 4 for the constructor's first bind; d
 * snapshots and clears them under the lock, then uses mask 0x6 for the label and 0x5 for the text
 * color, so each setter refreshes only its own part.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class UserIdentifierBinding extends ButtonBindingBase {
    public long dirtyFlags = -1;

    public UserIdentifierBinding(View root) {
        this(root, r4.i_2.h(root, 2, null));
    }

    private UserIdentifierBinding(View root, Object[] bindings) {
        // Slot 0 is the FrameLayout root and slot 1 the button; the size 2 passed above covers
        // both.
        super(root, (MaterialButton) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.button.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 pairs with case 0 in j, as slot 1 in setStrings pairs with case 1.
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

        android.content.Context contextView = this.e.getContext();
        int colorsColorPrimary = 0;
        String stringsUserIdentifierEdit = null;

        // Example: after setColors alone the snapshot is 1, so 1 & 0x5 re-reads colorPrimary while
        // 1 & 0x6 is 0 and the label is left alone. A null palette or strings object leaves 0 or
        // null, which is still passed to the button.
        if (((dirtyFlags & 0x5) != 0) && colors != null) {
            // read colorPrimary
            colorsColorPrimary = colors.getColor(contextView, "colorPrimary");
        }
        if (((dirtyFlags & 0x6) != 0) && strings != null) {
            // read user_identifier_edit
            stringsUserIdentifierEdit = strings.getString(contextView, "user_identifier_edit");
        }
        if ((dirtyFlags & 0x6) != 0) {
            s4.a_2.a(this.button, stringsUserIdentifierEdit);
        }
        if ((dirtyFlags & 0x5) != 0) {
            this.button.setTextColor(colorsColorPrimary);
        }
    }
}
