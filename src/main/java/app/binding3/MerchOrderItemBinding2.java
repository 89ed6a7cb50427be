package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import r4.i_2;
import views.ViewBackgroundAdapter;

/**
 * Binds a merch order item cell. Bit 0x1 marks colors and 0x4 marks the initial bind.
 */
public final class MerchOrderItemBinding2 extends ColorsStringsOnlyBindingBase {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The slots 1 to 5 must match the casts in the constructor, within an array of size 6.
        VIEW_IDS.put(R.id.merch_order_item_cell_image, 1);
        VIEW_IDS.put(R.id.merch_order_item_cell_title, 2);
        VIEW_IDS.put(R.id.merch_order_item_cell_subtitle, 3);
        VIEW_IDS.put(R.id.merch_order_item_cell_quantity, 4);
        VIEW_IDS.put(R.id.merch_order_item_cell_price, 5);
    }

    public final LinearLayout root;

    public long dirtyFlags = -1L;

    public MerchOrderItemBinding2(View root) {
        this(root, i_2.h(root, 6, VIEW_IDS));
    }

    private MerchOrderItemBinding2(View root, Object[] bindings) {
        super(root, 2, null);
        final ImageView image = (ImageView) bindings[1];
        final TextView price = (TextView) bindings[5];
        final TextView quantity = (TextView) bindings[4];
        final TextView subtitle = (TextView) bindings[3];
        final TextView title = (TextView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The initial bit passes mask 0x5 in d(), so the first pass applies colors.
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
    }

    @Override
    public final void d() {
        // The flags are snapshotted and cleared under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsSecondarygroupedbackgroundToAndroidColor = 0;

        if ((dirtyFlags & 0x5L) != 0) {
        	// With null colors, background color 0 is applied to the root.
        	if (colors != null) {
        		colorsSecondarygroupedbackgroundToAndroidColor = colors.getColor(e.getContext(), "secondaryGroupedBackground");
        	}
        }
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBackgroundAdapter.setColor(colorsSecondarygroupedbackgroundToAndroidColor, this.root);
        }
    }
}
