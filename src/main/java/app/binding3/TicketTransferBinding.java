/*
 * Binds a ticket transfer screen. Colours from the superclass's colors field paint the container,
 * a tab-bar-coloured layout, the toolbar, a text view, the title and three buttons. Strings from
 * its strings field label the accept, registration and sign-in buttons. Dirty bits are 0x1 for
 * colours (slot 0), 0x2 for strings (slot 1) and 0x4 for the initial bind. d() snapshots and
 * clears them under the lock, then runs the colour block for mask 5 and the text block for mask 6,
 * so the initial bit drives both.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import app.binding.ScreenRefreshAction;
import tint.ViewBackgroundAdapter;
import text.TextColorBinder;
import strings.TextBindingAdapter;

public final class TicketTransferBinding extends AbstractToolbarBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The accept icon ID is slot 9 and gets no field; slots 0 to 8 are read below, with slot 0
        // only having its tag cleared.
        sViewsWithIds.put(R.id.ticket_transfer_accept_ticket_icon, 9);
    }
    public long dirtyFlags = -1;
    public final LinearLayout container;
    public TicketTransferBinding(final View rootView) {
        this(rootView, h(rootView, 10, sViewsWithIds));
    }
    private TicketTransferBinding(final View rootView, final Object[] bindings)
    {
        super(rootView, (MaterialButton) bindings[6],
            (LinearLayout) bindings[5]
            , (TextView) bindings[3]
            , (MaterialButton) bindings[7]
            , (MaterialButton) bindings[8]
            , (TextView) bindings[4]
            , (Toolbar) bindings[1]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        // Slot 2 stays in this class as container; slots 1 and 3 to 8 go to the superclass.
        this.container = (LinearLayout) bindings[2];
        this.container.setTag(null);
        this.button.setTag(null);
        this.containerLayout.setTag(null);
        this.textView.setTag(null);
        this.button2.setTag(null);
        this.button3.setTag(null);
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x4 makes the first d() apply both the colours and the button texts before any
            // setter runs.
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colorsValue = colors;
        final LocalizableStrings stringsValue = strings;
        int colorsValueLocalBgColor = 0;
        int colorsValueLocalTextColor4 = 0;
        int colorsValueLocalBgColor2 = 0;
        int colorsValueLocalTextColor5 = 0;
        int colorsValueLocalBgColor1 = 0;
        int colorsValueLocalTextColor = 0;
        int colorsValueLocalBgColor4 = 0;
        int colorsValueLocalTextColor2 = 0;
        // Keys map to views as follows: groupedBackground to container; textColorPrimary and
        // colorPrimary to button and button2; tabBarBackground to containerLayout;
        // secondaryGroupedBackground and textColorSecondary to textView; textColorTertiary to
        // button3; textColorSecondary to titleView; navigationBarBackground to toolbar. Several
        // local names do not match their keys; for example, colorsValueLocalTextColor5 holds a
        // background colour.
        if ((dirtyFlags & 5) != 0 && colorsValue != null) {
            colorsValueLocalBgColor = colorsValue.getColor(e.getContext(), "groupedBackground");
            colorsValueLocalTextColor4 = colorsValue.getColor(e.getContext(), "textColorTertiary");
            colorsValueLocalBgColor2 = colorsValue.getColor(e.getContext(), "navigationBarBackground");
            colorsValueLocalTextColor5 = colorsValue.getColor(e.getContext(), "secondaryGroupedBackground");
            colorsValueLocalBgColor1 = colorsValue.getColor(e.getContext(), "colorPrimary");
            colorsValueLocalTextColor = colorsValue.getColor(e.getContext(), "textColorPrimary");
            colorsValueLocalBgColor4 = colorsValue.getColor(e.getContext(), "tabBarBackground");
            colorsValueLocalTextColor2 = colorsValue.getColor(e.getContext(), "textColorSecondary");
        }
        String stringsValueLocalButtonRegistration = null;
        String stringsValueLocalButtonAccept = null;
        String stringsValueLocalButtonSignIn = null;
        // Example: after setStrings alone the flags are 0x2; 2 & 5 = 0 skips the colours, and 2 &
        // 6 = 2 reloads the three labels.
        if ((dirtyFlags & 6) != 0 && stringsValue != null) {
            stringsValueLocalButtonRegistration = stringsValue.getString(e.getContext(), "ticket_transfer_accept_registration_button");
            stringsValueLocalButtonAccept = stringsValue.getString(e.getContext(), "ticket_transfer_accept_button");
            // With strings null, each label stays null and is passed as null to setText.
            stringsValueLocalButtonSignIn = stringsValue.getString(e.getContext(), "ticket_transfer_accept_signin_button");
        }


        if ((dirtyFlags & 5) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsValueLocalBgColor, this.container);
            this.button.setTextColor(colorsValueLocalTextColor);
            TextColorBinder.setColor(this.button, colorsValueLocalBgColor1);
            ViewBackgroundAdapter.setBackgroundColor(colorsValueLocalBgColor4, this.containerLayout);
            TextColorBinder.setBackground(colorsValueLocalTextColor5, this.textView);
            this.textView.setTextColor(colorsValueLocalTextColor2);
            this.button2.setTextColor(colorsValueLocalTextColor);
            TextColorBinder.setColor(this.button2, colorsValueLocalBgColor1);
            this.button3.setTextColor(colorsValueLocalTextColor4);
            this.titleView.setTextColor(colorsValueLocalTextColor2);
            ScreenRefreshAction.setToolbarColor(colorsValueLocalBgColor2, this.toolbar);
        }
        // Texts are set only in this block, so a colours-only change (flags 0x1, and 1 & 6 = 0)
        // never resets the button labels.
        if ((dirtyFlags & 6) != 0) {
            TextBindingAdapter.setText(this.button, stringsValueLocalButtonAccept);
            TextBindingAdapter.setText(this.button2, stringsValueLocalButtonRegistration);
            TextBindingAdapter.setText(this.button3, stringsValueLocalButtonSignIn);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                return onChangeColors(fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        // Only fieldId 0 sets bit 0x2; any other ID returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Slot 0 matches case 0 in j, and setStrings uses slot 1 to match case 1; swapping them
        // would route change events to the wrong handler.
        m(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings Strings) {
        m(1, Strings);
        this.strings = Strings;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        c(5);
        k();
    }


}
