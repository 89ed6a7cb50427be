/*
 * Applies text colors to the three labels of an orderable shop-detail row, using a bound Colors
 * object: secondary for the first and third labels and tertiary for the second. It observes one
 * field, colors at local id 0. It keeps two bits: 0x1 when colors changes, and 0x2 for the first
 * bind and for invalidateAll. setVariable accepts only the colors variable. The status text and
 * the button at slots 4 and 5 are not colored here.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ShopDetailOrderableBinding extends TripleTextBinding {
    public long dirtyFlags;

    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    public ShopDetailOrderableBinding(View view) {
        // Six slots: the status text and the button need id entries at 4 and 5, and the root and
        // three labels fill slots 0 to 3.
        this(view, mapBindings(null, view, 6, null, ShopDetailOrderableBinding.idToIndexMap));
    }

    private ShopDetailOrderableBinding(View view, Object[] values) {
        // Passes slots 3, 2 and 1 to the superclass in that order.
        super(view, (TextView) values[3], (TextView) values[2], (TextView) values[1]);
        final MaterialButton shopDetailOrderableButton = (MaterialButton) values[5];
        final TextView labelOne = (TextView) values[3];
        final TextView shopDetailOrderableStatus = (TextView) values[4];
        this.dirtyFlags = -1;

        final LinearLayout root = (LinearLayout) values[0];
        root.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Narrows the -1 above to the first-bind bit.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    static {
        idToIndexMap.put(R.id.shop_detail_orderable_status, 4);
        idToIndexMap.put(R.id.shop_detail_orderable_button, 5);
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
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so both colors are
        // read again even if colors has not changed.
        if ((dirtyFlags & 0x3) != 0 && colors != null) {
            colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
            colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }

        if ((dirtyFlags & 0x3) != 0) {
            // labelOne and labelThree share the secondary color, and only labelTwo gets the
            // tertiary one.
            this.labelOne.setTextColor(colorsTextColorSecondary);
            this.labelTwo.setTextColor(colorsTextColorTertiary);
            this.labelThree.setTextColor(colorsTextColorSecondary);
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
        boolean changed = false;
        // colors is the only observed field, so any local id other than 0 returns false.
        if (localFieldId != 0) {
            return false;
        }
        Colors colorsChanged = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to the first-bind bit alone, dropping any pending 0x1.
            // executeBindings treats both bits the same way under its 0x3 mask.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than colors.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
