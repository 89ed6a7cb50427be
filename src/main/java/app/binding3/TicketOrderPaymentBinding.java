/*
 * Binds a Colors theme and LocalizableStrings to a ticket payment screen with three
 * MaterialButtons over a swipe-refresh list. Colors set the root and container backgrounds, the
 * primary-color tint and text of the first two buttons, and the third button's text, while strings
 * give HTML-rendered labels to all three buttons. Changes are recorded in dirtyFlags under the
 * instance lock: 0x1 for colors, 0x2 for strings and 0x4 for a full refresh. d() clears the mask
 * and refreshes only the groups it covers.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import buttons.ButtonBindingAdapters;
import r4.i_2;
import texts.TextViewBindingAdapters;
import views.ViewBackgroundAdapter;

public final class TicketOrderPaymentBinding extends ButtonGroupBindingBase {

    /**
     * The swipe-refresh layout and the recycler view sit at slots 6 and 7 and are located by view
     * id.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.ticket_order_payment_swipe_refresh_layout, 6);
        VIEW_IDS.put(R.id.ticket_order_payment_recycler_view, 7);
    }

    public final RelativeLayout root;

    public long dirtyFlags = -1L;

    public TicketOrderPaymentBinding(View root) {
        this(root, i_2.h(root, 8, VIEW_IDS));
    }

    private TicketOrderPaymentBinding(View root, Object[] bindings) {
        // Slot 0 is the FrameLayout frame and slot 1 the RelativeLayout root, so root is not the
        // first array entry; slots 2 to 5 are the container and the three buttons passed to the
        // base class.
        super(root, (MaterialButton) bindings[5],
                (LinearLayout) bindings[2],
                (FrameLayout) bindings[0],
                (MaterialButton) bindings[3], (MaterialButton) bindings[4]);
        // A layout with another view type at slot 6 or 7 throws ClassCastException here, and these
        // views receive no bound values.
        final RecyclerView recyclerView = (RecyclerView) bindings[7];
        final SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[6];
        this.root = (RelativeLayout) bindings[1];
        this.root.setTag(null);
        this.primaryButton.setTag(null);
        this.container.setTag(null);
        this.frame.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 falls inside both masks 0x5 and 0x6, so the first d() pass sets every color and
            // every button label.
            dirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final boolean f() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onColorsChanged(fieldId);
            case 1 :
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
        m(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        c(5);
        k();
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
        String stringsTicketOrderPaymentButtonGetString = null;
        int colorsGroupedbackgroundToAndroidColor = 0;
        int colorsTextSecondaryToAndroidColor = 0;
        int colorsColorPrimaryToAndroidColor = 0;
        String stringsTicketOrderPaymentSigninButtonGetString = null;
        int colorsTabbarBackgroundToAndroidColor = 0;
        int colorsTextPrimaryToAndroidColor = 0;
        String stringsTicketOrderPaymentRegistrationButtonGetString = null;

        // Example: setColors alone leaves mask 0x1, and 0x1 & 0x5 is 1, so all five colors are
        // read; 0x1 & 0x6 is 0, so the button labels are not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
        	if (colors != null) {
        		colorsGroupedbackgroundToAndroidColor = colors.getColor(e.getContext(), "groupedBackground");
        		// The key read here is textColorTertiary, and below this value colors only the
        		// tertiary button's text.
        		colorsTextSecondaryToAndroidColor = colors.getColor(e.getContext(), "textColorTertiary");
        		colorsColorPrimaryToAndroidColor = colors.getColor(e.getContext(), "colorPrimary");
        		colorsTabbarBackgroundToAndroidColor = colors.getColor(e.getContext(), "tabBarBackground");
        		colorsTextPrimaryToAndroidColor = colors.getColor(e.getContext(), "textColorPrimary");
        	}
        }
        if ((dirtyFlags & 0x6L) != 0) {
        	// Null strings leave all three labels null, and those nulls are still passed to
        	// setHtmlText.
        	if (strings != null) {
        		stringsTicketOrderPaymentButtonGetString = strings.getString(e.getContext(), "ticket_order_payment_button");
        		stringsTicketOrderPaymentSigninButtonGetString = strings.getString(e.getContext(), "ticket_order_payment_signin_button");
        		stringsTicketOrderPaymentRegistrationButtonGetString = strings.getString(e.getContext(), "ticket_order_payment_registration_button");
        	}
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.primaryButton.setTextColor(colorsTextPrimaryToAndroidColor);
            ButtonBindingAdapters.setBackgroundTintList(this.primaryButton, colorsColorPrimaryToAndroidColor);
            ViewBackgroundAdapter.setColor(colorsTabbarBackgroundToAndroidColor, this.container);
            // The root gets a ColorDrawable set directly, while the container goes through
            // ViewBackgroundAdapter; with null colors both are given color 0.
            this.root.setBackground(new ColorDrawable(colorsGroupedbackgroundToAndroidColor));
            this.secondaryButton.setTextColor(colorsTextPrimaryToAndroidColor);
            ButtonBindingAdapters.setBackgroundTintList(this.secondaryButton, colorsColorPrimaryToAndroidColor);
            this.tertiaryButton.setTextColor(colorsTextSecondaryToAndroidColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The label order differs from the key order above: the secondary button gets the
            // registration text and the tertiary button gets the sign-in text.
            TextViewBindingAdapters.setHtmlText(this.primaryButton, stringsTicketOrderPaymentButtonGetString);
            TextViewBindingAdapters.setHtmlText(this.secondaryButton, stringsTicketOrderPaymentRegistrationButtonGetString);
            TextViewBindingAdapters.setHtmlText(this.tertiaryButton, stringsTicketOrderPaymentSigninButtonGetString);
        }
    }
}
