/*
 * Data-binding class, built on androidx ViewDataBinding, for a spots list card that accepts a
 * Colors variable but applies no values to its views. Its dirtyFlags mask is set to 0x2 on
 * construction and by invalidateAll, and onFieldChange adds 0x1 for field 0 of observable 0.
 * executeBindings clears the mask, which makes hasPendingBindings return false until the next
 * change.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import androidx.databinding.ViewDataBinding;

public final class MySpotsItemBinding extends MySpotsItemBindingBase {

    /**
     * Slots 1 to 4 of the bindings array are found by these view ids, while slot 0 holds the root
     * CardView.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.my_spots_item_image_card, 1);
        VIEW_IDS.put(R.id.my_spots_item_image, 2);
        VIEW_IDS.put(R.id.my_spots_item_title, 3);
        VIEW_IDS.put(R.id.my_spots_item_background, 4);
    }

    public long dirtyFlags = -1L;

    public MySpotsItemBinding(View root) {
        this(root, mapBindings(null, root, 5, null, VIEW_IDS));
    }

    private MySpotsItemBinding(View root, Object[] bindings) {
        super(root, 1, null);
        // Casting each mapped view means a layout with another view type at that slot throws
        // ClassCastException here.
        final View background = (View) bindings[4];
        final ImageView image = (ImageView) bindings[2];
        final CardView imageCard = (CardView) bindings[1];
        final AppCompatTextView title = (AppCompatTextView) bindings[3];
        final CardView card = (CardView) bindings[0];
        card.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 0x2L;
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
                if (fieldId == 0) {
                    synchronized(this) {
                            dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the colors variable id and false for any other id, telling the caller
        // whether the variable was taken.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
