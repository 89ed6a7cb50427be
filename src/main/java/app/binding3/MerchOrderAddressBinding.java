/*
 * Colours an order-address block made up of a container background, a separator view and two text
 * colours. The constructor maps seven slots, two of which are found only by layout id, and marks
 * the initial bind with bit 2. setColors, or a fieldId 0 change on the registered Colors, sets bit
 * 0. A fieldId 0 change on the strings object registered under local id 1 sets bit 1.
 * executeBindings checks the mask 0x5, which is colours or initial bind, then looks up four named
 * colours and applies them in one block. Every access to dirtyFlags0 is synchronized on this.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import databinding.DataBindings;
import tint.ViewBackgroundAdapter;

public final class MerchOrderAddressBinding extends TextPairBinding2 {
    /**
     * Maps layout ids to binding slots so that views with an id but no binding tag still get a
     * slot. Here those views land in slots 5 and 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.merch_order_address_value, 5);
        sViewsWithIds.put(R.id.merch_order_address_description, 6);
    }
    // bit 0: colors, bit 1: strings, bit 2: initial full rebind
    public long dirtyFlags0 = -1L;
    public final LinearLayout addressContainer;
    public final View descriptionView;

    public MerchOrderAddressBinding(View view) {
        // Seven slots are mapped: 0 is the root FrameLayout, 1 the address container, 2 and 3 the
        // two text views passed to the base, 4 the description view, and 5 and 6 the views found
        // by id.
        this(view, DataBindings.mapBindings(view, 7, sViewsWithIds));
    }

    private MerchOrderAddressBinding(View view, Object[] bindings) {
        super(view, (AppCompatTextView) bindings[3], (TextView) bindings[2]);
        // views that are only looked up by id are still type-checked
        TextView merchOrderAddressDescription = (TextView) bindings[6];
        TextView merchOrderAddressValue = (TextView) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        this.addressContainer = (LinearLayout) bindings[1];
        this.addressContainer.setTag(null);
        this.descriptionView = (View) bindings[4];
        this.descriptionView.setTag(null);
        this.nameText.setTag(null);
        this.valueText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 4L sets only bit 2. The 0x5 mask in executeBindings includes that bit, so
            // the first pass applies every colour.
            dirtyFlags0 = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a change during the pass sets a new bit
            // rather than being cleared.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.colors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsOpaqueSeparator = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        // The mask 0x5 is bit 0 (colours) plus bit 2 (initial). Example: flags of 0x2 from a
        // strings change give 0x2 & 0x5 = 0, so no colour is looked up again.
        if ((dirtyFlags & 0x5) != 0) {
            // When colors is null, all four values stay 0, a transparent colour, so the views lose
            // their colour rather than keeping the old one.
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
                colorsOpaqueSeparator = colors.getColor(root.getContext(), "opaqueSeparator");
                colorsSecondaryGroupedBackground = colors.getColor(root.getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            // The container goes through ViewBackgroundAdapter while the separator goes through
            // ColorBindingAdapters, so each follows that adapter's way of setting a background.
            ViewBackgroundAdapter.applyBackground(colorsSecondaryGroupedBackground, this.addressContainer);
            ColorBindingAdapters.setBackgroundColor(colorsOpaqueSeparator, this.descriptionView);
            this.nameText.setTextColor(colorsTextColorTertiary);
            this.valueText.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags0 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called from case 0 of onFieldChange. Only fieldId 0 marks colours dirty; any other id
     * returns false.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags0 |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                return onColorsChanged(fieldId);
            case 1 :
                LocalizableStrings changedStrings = (LocalizableStrings) object;
                // A whole-object change on the strings object, local id 1, sets bit 1.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags0 |= 0x2;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers as a listener on the new Colors under local id 0 so that later changes reach
        // onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        // Property id 1 tells outside observers that the colors variable changed.
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setStrings(LocalizableStrings strings) {
    }
}
