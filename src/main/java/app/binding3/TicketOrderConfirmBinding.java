/*
 * Styles and labels a ticket order confirmation screen from a Colors and a LocalizableStrings
 * value. Each setter registers its value as a local field (colors 0, strings 1), sets its dirty
 * bit (0x1 or 0x2) and asks for a rebind, and the constructor sets 0x4 for a full first pass.
 * executeBindings takes and clears the bits, resolves the needed colors and string into locals,
 * and then writes them to the root layout, button, text view and inner linear layout, so colors
 * and text update independently.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.galritro.app.R;

import databinding.ViewDataBinding;
import strings.TextBindingAdapter;
import tint.ViewBackgroundAdapter;
import text.TextColorBinder;

public final class TicketOrderConfirmBinding extends ButtonFooterBinding {

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final com.solbevia.fespli.model.Colors colors = this.colors;
        final com.solbevia.fespli.model.LocalizableStrings strings = this.strings;

        int colorsColorPrimaryGroupTertiaryBackground = 0;
        int colorsColorControl = 0;
        int colorsTextColorSecondaryInverse = 0;
        String stringsTicketOrderPaymentAction = null;
        int colorsColorPrimaryGroupSecondaryBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 is colors or full pass; for example, a lone setStrings leaves the flags at 0x2,
        // and 0x2 & 0x5 = 0, so colors are neither looked up nor reapplied.
        if ((dirtyFlags & 0x5L) != 0) {
            // When colors is null every color stays 0 and is still written to the views below.
            if (colors != null) {
                colorsColorPrimaryGroupTertiaryBackground = colors.getColor(rootView.getContext(), "groupedBackground");
                colorsColorControl = colors.getColor(rootView.getContext(), "colorPrimary");
                colorsTextColorSecondaryInverse = colors.getColor(rootView.getContext(), "textColorPrimary");
                colorsColorPrimaryGroupSecondaryBackground = colors.getColor(rootView.getContext(), "tabBarBackground");
                colorsTextColorSecondary = colors.getColor(rootView.getContext(), "textColorSecondary");


            }
        }
        // Mask 0x6 is strings or full pass; with strings null the button text is set to null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (strings != null) {
                stringsTicketOrderPaymentAction = strings.getString(rootView.getContext(), "ticket_order_payment_button");
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(colorsColorPrimaryGroupTertiaryBackground));
            // The button gets the "textColorPrimary" text color first, then TextColorBinder is
            // given the "colorPrimary" value for the same button.
            this.button.setTextColor(colorsTextColorSecondaryInverse);
            TextColorBinder.applyColor(this.button, colorsColorControl);
            this.textView.setTextColor(colorsTextColorSecondary);
            ViewBackgroundAdapter.setBackgroundColor(colorsColorPrimaryGroupSecondaryBackground, this.linearLayout);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.button, stringsTicketOrderPaymentAction);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Slot 0 is handed to onColorsChanged; slot 1 is the registered strings, and fieldId 0
        // there marks the text dirty.
        switch (localFieldId) {
            case 0: {
                return onColorsChanged(fieldId);
            }
            case 1: {
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setColors(com.solbevia.fespli.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public final void setStrings(com.solbevia.fespli.model.LocalizableStrings strings) {
        // Registering in slot 1 routes later changes of strings through onFieldChange case 1.
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    /**
     * Marks colors dirty only for fieldId 0 and reports any other id as not handled.
     */
    public final boolean onColorsChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    public final RelativeLayout rootLayout;

    public long dirtyFlags = -1L;

    public static final android.util.SparseIntArray idIndexMap = new android.util.SparseIntArray();

    static {

        idIndexMap.put(R.id.ticket_order_confirm_recycler_view, 5);

    }

    public TicketOrderConfirmBinding(View root) {
        // Each superclass argument comes from a separate mapBindings call over the same 6 slots:
        // slot 4 is the button, 3 the text view, 0 the container and 2 the linear layout; slot 1
        // is the root layout and 5 the recycler view.
        super(root, (MaterialButton) ViewDataBinding.mapBindings(root, 6, idIndexMap)[4], (TextView) ViewDataBinding.mapBindings(root, 6, idIndexMap)[3], (FrameLayout) ViewDataBinding.mapBindings(root, 6, idIndexMap)[0], (LinearLayout) ViewDataBinding.mapBindings(root, 6, idIndexMap)[2]);
        Object[] bindings = ViewDataBinding.mapBindings(root, 6, idIndexMap);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.textView.setTag(null);
        this.container.setTag(null);
        this.linearLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the initial -1 with only the full-pass bit, which passes both the 0x5 and
            // the 0x6 test on the first executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}
