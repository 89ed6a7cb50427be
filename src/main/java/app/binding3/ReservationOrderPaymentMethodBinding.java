/*
 * Colors a payment-method row from a bound Colors object. The row layout gets a background color,
 * the title a tertiary text color, and the subtitle a secondary text color; that secondary color
 * is also handed to ColorBindingAdapter.setTint with the avatar view. Unlike most of its siblings
 * this binding uses three flag bits: 0x1 for colors, 0x2 for a strings change, and 0x4 for the
 * first bind or invalidateAll. setVariable routes variables by their BR id. onFieldChange splits
 * by local id, with 0 for colors and 1 for strings. executeBindings acts only on 0x1 and 0x4.
 */
package app.binding3;

import com.solbevia.fespli.BR;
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

public final class ReservationOrderPaymentMethodBinding extends AvatarRowBinding {
    public long dirtyFlags;
    public final LinearLayout paymentMethodBgLayout;

    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    public ReservationOrderPaymentMethodBinding(View view) {
        // Uses the five-argument androidx mapBindings with a null component and no included
        // layouts. It returns six slots, and only the background view needs an id entry (slot 5).
        this(view, mapBindings(null, view, 6, null, ReservationOrderPaymentMethodBinding.idToIndexMap));
    }

    private ReservationOrderPaymentMethodBinding(View view, Object[] values) {
        // Slot 4 holds an image and slots 2 and 3 hold text views, and all three are handed to the
        // superclass.
        super(view, (ImageView) values[4], (TextView) values[2], (AppCompatTextView) values[3]);
        final View paymentMethodBgView = (View) values[5];
        final AppCompatTextView creditCardNumber = (AppCompatTextView) values[3];
        this.dirtyFlags = -1;

        final FrameLayout root = (FrameLayout) values[0];
        root.setTag(null);
        this.paymentMethodBgLayout = (LinearLayout) values[1];
        this.paymentMethodBgLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleLabel.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x4 serves as the first-bind bit here because 0x1 and 0x2 belong to the colors and
            // strings fields.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    static {
        idToIndexMap.put(R.id.reservation_order_payment_method_bg, 5);
    }

    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int titleLabelColor = 0;
        int paymentMethodBgLayoutColor = 0;
        int subtitleLabelColor = 0;
        // The 0x5 mask is colors (0x1) plus the first bind (0x4). For a strings-only change, 0x2 &
        // 0x5 = 0, so both blocks are skipped.
        if ((dirtyFlags & 0x5) != 0 && colors != null) {
            titleLabelColor = colors.getColor(getRoot().getContext(), "textColorTertiary");
            paymentMethodBgLayoutColor = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
            subtitleLabelColor = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }

        if ((dirtyFlags & 0x5) != 0) {
            // The background color is wrapped in a drawable by the androidx Converters before it
            // is set on the layout.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(paymentMethodBgLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(paymentMethodBgLayoutColor));
            this.titleLabel.setTextColor(titleLabelColor);
            // The avatar view gets the same secondary color as the subtitle.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(avatarView, subtitleLabelColor);
            this.subtitleLabel.setTextColor(subtitleLabelColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 1 is the strings field and sets bit 0x2. Any id other than 0 or 1 returns false
        // without touching the flags.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings stringsChanged = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colorsChanged = (Colors) object;
        return onColorsChanged(fieldId);
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    /**
     * Sets 0x1 and returns true only for field id 0, the whole-object change. Other field ids
     * return false.
     */
    public boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the first-bind bit, which is inside the 0x5 mask, so the next
            // executeBindings applies every color again even without a colors change.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than colors and strings, which tells the caller
        // the variable was not accepted.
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
