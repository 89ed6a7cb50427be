/*
 * Colors a cart pickup-date row from a Colors object that it keeps in its own colors field. The
 * targets are a container background, a secondary text view, an image tint and a label. setColors,
 * setVariable and onFieldChange set dirty bits (0x1 for colors, 0x2 for a strings field change),
 * and the constructor and invalidateAll set 0x4. executeBindings clears the bits under the lock
 * and reapplies three named colors when 0x1 or 0x4 was set. The base's second and third views are
 * cast to AppCompatTextView and ImageView where they are used.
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


public final class ShopCartPickupDateBinding extends ButtonBarBinding {

    /**
     * The background id pairs with index 5, which the constructor then passes to the base binding
     * as its first view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shop_cart_pickup_date_bg, 5);
    }
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout container;
    /**
     * setColors assigns this field and executeBindings reads it; it stays null until it is set.
     */
    public Colors colors;

    public ShopCartPickupDateBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    // The layout's views are mapped first so they can be handed to the base binding.
    private ShopCartPickupDateBinding(View root, Object[] bindings) {
        // Indexes 5, 4, 2 and 3 go to the base binding in that order. Index 1 is the container
        // kept here, and index 0, the root frame, only has its tag cleared.
        super(root, (View) bindings[5], (ImageView) bindings[4], (TextView) bindings[2],
                (AppCompatTextView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        ((AppCompatTextView) this.secondView).setTag(null);
        ((ImageView) this.thirdView).setTag(null);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The refresh bit lies in executeBindings' 0x5 mask, so the first pass runs even
                // before setColors is called.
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the Colors slot and id 1 the strings slot; only fieldId 0 marks either one
        // dirty, and any other case returns false.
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
        // Taking and resetting the flags together under the lock keeps a change that arrives
        // during the updates for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Reading the field once into a local means all three lookups use the same object even if
        // setColors runs meanwhile.
        Colors colorsObj = this.colors;
        int colorsTextColorTertiaryColors = 0;
        int colorsSecondaryGroupedBackgroundColors = 0;
        int colorsTextColorSecondaryColors = 0;
        // Set View Fields
                if ((dirtyFlags & 0x5L) != 0) {
                    // Null colors leave every value at 0, which is transparent.
                    if (colorsObj != null) {
                        colorsTextColorTertiaryColors = colorsObj.getColor(getRoot().getContext(), "textColorTertiary");
                        colorsSecondaryGroupedBackgroundColors = colorsObj.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                        colorsTextColorSecondaryColors = colorsObj.getColor(getRoot().getContext(), "textColorSecondary");
                    }
                // The container background is set as a drawable converted from the color int. A
                // strings-only pass (0x2 & 0x5 = 0) skips this whole block and leaves the old
                // colors in place.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackgroundColors));

                    ((AppCompatTextView) this.secondView).setTextColor(colorsTextColorSecondaryColors);

                    // textColorSecondary serves both the secondary text and the image tint.
                    com.solbevia.fespli.binding.ColorBindingAdapter.setTint((ImageView) this.thirdView, colorsTextColorSecondaryColors);

                    this.labelView.setTextColor(colorsTextColorTertiaryColors);
                }
    }

    public void setColors(Colors colors) {
        // Registers the object under local id 0, the id onFieldChange receives for it; the field
        // is then assigned and bit 0x1 set before observers are notified and the rebind is
        // scheduled.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any pending bits are replaced by the refresh bit, which still passes the 0x5 test,
            // so all colors are reapplied.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors id is accepted; any other id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
