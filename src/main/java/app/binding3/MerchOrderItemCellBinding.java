/*
 * Paints the root layout of a merch order item cell with the secondary grouped background color
 * from a Colors object. The constructor maps six views but keeps only the root, tags itself on it
 * and sets the initial bit 0x4. setColors and change events on the registered colors set 0x1, and
 * a change event on local field 1 sets 0x2. executeBindings snapshots the flags and repaints only
 * under mask 0x5. setStrings has an empty body, so a strings value is neither stored nor
 * registered.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a merch order item cell. Bit 0x1 marks colors and 0x4 marks the initial bind.
 */
public final class MerchOrderItemCellBinding extends ColorsStringsOnlyBindingBase {

    /**
     * Built once per class and read by mapBindings to fill the bindings array.
     */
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

    /**
     * Starts at -1 and is replaced with 0x4 in the constructor.
     */
    public long dirtyFlags = -1L;

    public MerchOrderItemCellBinding(View root) {
        this(root, mapBindings(null, root, 6, null, VIEW_IDS));
    }

    private MerchOrderItemCellBinding(View root, Object[] bindings) {
        // The 2 matches the local field ids handled in onFieldChange: 0 for colors, 1 for strings.
        super(root, 2, null);
        // The image and the four text views are cast only to locals, so none of them is bound.
        final ImageView image = (ImageView) bindings[1];
        final TextView price = (TextView) bindings[5];
        final TextView quantity = (TextView) bindings[4];
        final TextView subtitle = (TextView) bindings[3];
        final TextView title = (TextView) bindings[2];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Tagging the root lets the binding be found again from its view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // The initial bit passes mask 0x5 in d(), so the first pass applies colors.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                return onColorsChanged(fieldId);
            // Bit 0x2 falls outside the 0x5 mask in executeBindings, so a strings change alone
            // repaints nothing.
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

    /**
     * fieldId 0 is a change of the whole Colors object; other property ids return false and
     * schedule nothing.
     */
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
        // Registration at id 0 routes change events on this object to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            // OR keeps a pending initial bit: 0x4 becomes 0x5, which still yields one repaint.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }
    /**
     * The body is empty, yet setVariable still returns true for BR.strings.
     */
    @Override
    public final void setStrings(LocalizableStrings strings) {
    }

    @Override
    public final void executeBindings() {
        // The flags are snapshotted and cleared under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsSecondarygroupedbackgroundToAndroidColor = 0;

        // Example: flags 0x2 give 0x2 & 0x5 = 0 and no repaint; flags 0x3 give 0x1 and a repaint.
        if ((dirtyFlags & 0x5L) != 0) {
        	// With null colors, background color 0 is applied to the root.
        	if (colors != null) {
        		colorsSecondarygroupedbackgroundToAndroidColor = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
        	}
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondarygroupedbackgroundToAndroidColor));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending colors bit is folded into the full repaint.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than BR.colors or BR.strings returns false, telling the caller the variable
        // was not taken.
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
