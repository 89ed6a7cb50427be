/*
 * Themes a reservation payment row: a customer container background, a title text, a subtitle text
 * and an icon tint, all taken from named theme colors. It collects six views, and a static id map
 * places one view into a slot by resource id. It uses the same lock-guarded dirtyFlags cycle as
 * the other row bindings: setters and observer callbacks set bits, and executeBindings takes and
 * clears them before applying colors.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import text.ViewBindingAdapters;
import tint.ViewBackgroundAdapter;

public final class ReservationOrderPaymentBinding2 extends IconTextBindingBase {
    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind pending
    public long dirtyFlags = -1;
    public final LinearLayout customerContainer;

    public ReservationOrderPaymentBinding2(View view) {
        // Six slots are collected; sViewsWithIds lets a view found only by resource id occupy slot
        // 5.
        this(view, mapBindings(view, 6, sViewsWithIds));
    }

    private ReservationOrderPaymentBinding2(View view, Object[] bindings) {
        // Slot 4 is the icon, and slots 2 and 3 are the two texts the base class stores as
        // titleText and subtitleText.
        super(view, (ImageView) bindings[4], (TextView) bindings[2], (AppCompatTextView) bindings[3]);

        ((FrameLayout) bindings[0]).setTag(null);
        this.customerContainer = (LinearLayout) bindings[1];
        this.customerContainer.setTag(null);
        titleText.setTag(null);
        icon.setTag(null);
        subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Bit 4 lies inside mask 5, so the first pass applies every color.
            dirtyFlags = 4;
        }
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        Colors currentColors = null;
        int textColorTertiary = 0;
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;

        currentColors = colors;

        // 5 is binary 101: a color change (1) or a full rebind (4) triggers the lookup, while a
        // strings change (2) alone does not.
        long dirty0 = dirty & ((long) 5);
        if (dirty0 != 0) {
            // With null colors all three values stay 0, so the texts, the icon tint and the
            // container background all become transparent.
            if (currentColors != null) {
                textColorTertiary = currentColors.getColor(root.getContext(), "textColorTertiary");
                secondaryGroupedBackground = currentColors.getColor(root.getContext(), "secondaryGroupedBackground");
                textColorSecondary = currentColors.getColor(root.getContext(), "textColorSecondary");
            }
        }

        if ((dirty & ((long) 5)) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(secondaryGroupedBackground, this.customerContainer);
            this.titleText.setTextColor(textColorTertiary);
            // The icon takes the same secondary color as the subtitle, applied as a tint through
            // ViewBindingAdapters rather than setTextColor.
            ViewBindingAdapters.setTint(this.icon, textColorSecondary);
            this.subtitleText.setTextColor(textColorSecondary);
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
        switch (localFieldId) {
            case 0:
                Colors changedColors = (Colors) object;
                return onColorsChange(fieldId);
            case 1:
                // Slot 1 carries the strings object; its callback sets bit 2, which
                // executeBindings does not test.
                return onFieldChange((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    public final boolean onColorsChange(int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    private boolean onFieldChange(LocalizableStrings object, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 2;
                }
                return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        invalidateAll();
    }

    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    public static final SparseIntArray sViewsWithIds;
    static {
        // The static initializer runs when the class is initialized, before any constructor, so
        // the map is filled by the time the public constructor passes it to mapBindings.
        sViewsWithIds = new SparseIntArray();
        // The customer background view goes to slot 5, which is counted in the six slots but not
        // cast to any field.
        sViewsWithIds.put(R.id.reservation_order_payment_customer_bg, 5);
    }
}
