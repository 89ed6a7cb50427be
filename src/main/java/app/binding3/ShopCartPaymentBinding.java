/*
 * Colours a shop cart payment row, made of a label, an icon, a detail text and the payment
 * LinearLayout, from a Colors palette. setColors and j raise bit 0x1, and the constructor sets the
 * initial bit 0x4. d snapshots and clears mDirtyFlags under the lock, then applies the palette
 * whenever either bit is set. f reports whether any bit is still pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding3.text.ViewBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import r4.i_2;
import tint.ViewBackgroundAdapter;

public final class ShopCartPaymentBinding extends ImageLabelDetailBinding {

    /**
     * Pairs the payment background's id with slot 5, which the constructor reads as the background
     * view. Slots 0 to 4 are the other views it reads.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_cart_payment_bg, 5);
    }

    public final LinearLayout paymentLayout;
    public long mDirtyFlags = -1L;

    public ShopCartPaymentBinding(View dataBindingComponent) {
        this(dataBindingComponent, i_2.h(dataBindingComponent, 6, sViewsWithIds));
    }

    private ShopCartPaymentBinding(View dataBindingComponent, Object[] dataBindings) {
        // Slot 4 is the icon, slot 2 the label and slot 3 the detail text, handed to the base in
        // that order.
        super(dataBindingComponent, (ImageView) dataBindings[4], (TextView) dataBindings[2], (AppCompatTextView) dataBindings[3]);
        View paymentBackground = (View) dataBindings[5];

        ((FrameLayout) dataBindings[0]).setTag(null);
        this.paymentLayout = (LinearLayout) dataBindings[1];
        paymentLayout.setTag(null);
        label.setTag(null);
        icon.setTag(null);
        detail.setTag(null);

        dataBindingComponent.setTag(R.id.dataBinding, this);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsTextColorTertiary = 0;
        final Colors colors = this.colors;

        // 0x5 is the colors bit 0x1 plus the initial bit 0x4. Example: right after construction
        // mDirtyFlags is 0x4, and 0x4 & 0x5 is nonzero. With no palette set yet, all three ints
        // stay 0 and are still applied.
        if ((dirtyFlags & 0x5L) != 0 && colors != null) {
            colorsSecondaryGroupedBackground = colors.c(e.getContext(), "secondaryGroupedBackground");
            colorsTextColorSecondary = colors.c(e.getContext(), "textColorSecondary");
            colorsTextColorTertiary = colors.c(e.getContext(), "textColorTertiary");
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // The layout background takes secondaryGroupedBackground through
            // ViewBackgroundAdapter, colour first. The label gets the tertiary text colour, and
            // the icon tint and the detail share the secondary one.
            ViewBackgroundAdapter.setBackgroundColor(colorsSecondaryGroupedBackground, this.paymentLayout);

            label.setTextColor(colorsTextColorTertiary);
            ViewBindingAdapters.setIconTintColor(icon, colorsTextColorSecondary);
            detail.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 0 goes to onColorsChanged, and local field 1 raises 0x2 when fieldId is 0. Any
     * other local field returns false.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings changedStrings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors changedColors = (Colors) object;
        return onColorsChanged(fieldId);
    }

    /**
     * The palette is stored before 0x1 is raised, so the next d reads it. Index 0 is the number j
     * treats as colors.
     */
    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }

    @Override
    public final void setStrings(LocalizableStrings Strings) {}

    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
}
