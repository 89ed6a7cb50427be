/*
 * Binds a shopping-cart row, taking its background and remove-button text colour from a Colors
 * model and the remove-button label from a LocalizableStrings model. The two inputs have separate
 * dirty bits, bit 0 for colours and bit 1 for strings, while bit 2 marks the initial bind.
 * executeBindings checks the masks 0x5 and 0x6, so a change to one input reapplies only that
 * input's part, and the initial bind reapplies both. Each setter registers on its model, sets its
 * bit and schedules a rebind, and a fieldId 0 change on either model sets the same bit through
 * onFieldChange.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import databinding.DataBindings;
import strings.TextBindingAdapter;
import tint.ViewBackgroundAdapter;

public final class ShopCartItemBinding extends ActionButtonBinding4 {
    /**
     * Eight layout ids map to slots 2 to 9 so that views without a binding tag still get slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.shop_cart_item_image_container, 2);
        sViewsWithIds.put(R.id.shop_cart_item_image, 3);
        sViewsWithIds.put(R.id.shop_cart_item_title, 4);
        sViewsWithIds.put(R.id.shop_cart_item_subtitle, 5);
        sViewsWithIds.put(R.id.shop_cart_item_minus, 6);
        sViewsWithIds.put(R.id.shop_cart_item_count, 7);
        sViewsWithIds.put(R.id.shop_cart_item_plus, 8);
        sViewsWithIds.put(R.id.shop_cart_item_price, 9);
    }
    // bit 0: colors, bit 1: localizable strings, bit 2: initial full rebind
    public long dirtyFlags0 = -1L;
    public final LinearLayout rootLayout;

    public ShopCartItemBinding(View view) {
        // Ten slots are mapped: 0 is the root LinearLayout, 1 the remove button passed to the
        // base, and 2 to 9 the views found by id.
        this(view, DataBindings.mapBindings(view, 10, sViewsWithIds));
    }

    private ShopCartItemBinding(View view, Object[] bindings) {
        super(view, (MaterialButton) bindings[1]);
        // views that are only looked up by id are still type-checked
        TextView shopCartItemCount = (TextView) bindings[7];
        ImageView shopCartItemImage = (ImageView) bindings[3];
        FrameLayout shopCartItemImageContainer = (FrameLayout) bindings[2];
        ImageView shopCartItemMinus = (ImageView) bindings[6];
        ImageView shopCartItemPlus = (ImageView) bindings[8];
        TextView shopCartItemPrice = (TextView) bindings[9];
        TextView shopCartItemSubtitle = (TextView) bindings[5];
        TextView shopCartItemTitle = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeButton.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 4L sets only bit 2, which is in both 0x5 and 0x6, so the first pass
            // applies colours and text.
            dirtyFlags0 = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one lock, so a change during the pass sets a fresh bit
            // for the next pass.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.colors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        LocalizableStrings localizableStrings = this.localizableStrings;
        String localizableStringsC = null;
        // Example: after only setLocalizableStrings the flags are 0x2. Then 0x2 & 0x5 = 0 skips
        // the colours, while 0x2 & 0x6 = 0x2 reloads the label. After setColors alone the flags
        // are 0x1, and only the colour blocks run.
        if ((dirtyFlags & 0x5) != 0) {
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
                colorsSecondaryGroupedBackground = colors.getColor(root.getContext(), "secondaryGroupedBackground");
            }
        }
        if ((dirtyFlags & 0x6) != 0) {
            // When localizableStrings is null the label stays null and is passed to setText as
            // null.
            if (localizableStrings != null) {
                localizableStringsC = localizableStrings.getString(root.getContext(),"remove");
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            // When colors is null the values stay 0, so the background and button text become
            // transparent.
            ViewBackgroundAdapter.applyBackground(colorsSecondaryGroupedBackground, this.rootLayout);
            this.removeButton.setTextColor(colorsTextColorTertiary);
        }
        if ((dirtyFlags & 0x6) != 0) {
            TextBindingAdapter.setText(this.removeButton, localizableStringsC);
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
     * Called from case 0 of onFieldChange. Only fieldId 0 marks colours dirty.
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
                // A whole-object change on the strings object, local id 1, sets bit 1, so only the
                // label is reloaded.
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
        // Registers on the new Colors under local id 0, which is routed to onColorsChanged.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public final void setLocalizableStrings(LocalizableStrings localizableStrings) {
        // Local id 1 pairs this registration with case 1 in onFieldChange.
        updateRegistration(1, localizableStrings);
        this.localizableStrings = localizableStrings;
        synchronized(this) {
            dirtyFlags0 |= 0x2;
        }
        // Property id 5 announces the change of the localizable-strings variable, just as id 1
        // does for colors.
        notifyPropertyChanged(5);
        requestRebind();
    }
}
