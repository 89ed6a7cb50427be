/*
 * Paints a shop order item cell's container with the secondaryGroupedBackground color from a
 * Colors object. setColors, setVariable and onFieldChange set dirty bits (0x1 for colors, 0x2 for
 * a strings field change), and the constructor and invalidateAll set 0x4. executeBindings clears
 * the bits under the lock and sets the container background when 0x1 or 0x4 was set. Of the seven
 * mapped slots, only index 0, the container, is kept in a field.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;


public final class ShopOrderItemCellBinding extends HeaderBinding {

    /**
     * The image container, image, title, subtitle, quantity and price ids pair with indexes 1 to
     * 6; the constructor reads none of these.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_order_item_cell_image_container, 1);
        sViewsWithIds.put(R.id.shop_order_item_cell_image, 2);
        sViewsWithIds.put(R.id.shop_order_item_cell_title, 3);
        sViewsWithIds.put(R.id.shop_order_item_cell_subtitle, 4);
        sViewsWithIds.put(R.id.shop_order_item_cell_quantity, 5);
        sViewsWithIds.put(R.id.shop_order_item_cell_price, 6);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public ShopOrderItemCellBinding(View root) {
        this(root, mapBindings(null, root, 7, null, sViewsWithIds));
    }

    // The layout's views are mapped before the base binding is set up.
    private ShopOrderItemCellBinding(View root, Object[] bindings) {
        // No mapped view is passed up to the base binding, and only index 0 of the array is used,
        // as the container.
        super(root, 2, null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The refresh bit lies in the 0x5 mask, so the first pass sets the background even
                // without colors, using 0.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        // Registering under local id 0 routes this object's property changes to onFieldChange with
        // localFieldId 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final void setStrings(LocalizableStrings Strings) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Colors changes go through onChangeColors; a strings change with fieldId 0 only sets 0x2,
        // and every other case returns false.
        switch (localFieldId) {
            case 0 : {
                Colors colors = (Colors) object;
                return onChangeColors(fieldId);
            }
            case 1 : {
                LocalizableStrings strings = (LocalizableStrings) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            this.mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final boolean onChangeColors(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under one lock, so any change flagged during the update
        // stays pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        int androidColorSecondaryGroupedBackground = 0;

        // Initialize Fields
        if ((dirtyFlags & 0x5L) != 0) {

                // With null colors the value stays 0, which converts to a fully transparent
                // background.
                if (colors != null) {
                    androidColorSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                }
        }

        // Set View Fields
                if ((dirtyFlags & 0x5L) != 0) {
                // A strings-only change (0x2 & 0x5 = 0) skips this step, so the background changes
                // only on a colors pass or a full refresh pass.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorSecondaryGroupedBackground));
                }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bits are overwritten with the refresh bit, which still passes the 0x5
            // test.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the colors and strings ids; any other id returns false.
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
