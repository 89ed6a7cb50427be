package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import r4.i_2;

/**
 * Binds a spots list item.
 */
public final class MySpotsItemBinding extends ColorsBindingBase3 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The slots 1 to 4 must match the casts in the constructor, within an array of size 5.
        VIEW_IDS.put(R.id.my_spots_item_image_card, 1);
        VIEW_IDS.put(R.id.my_spots_item_image, 2);
        VIEW_IDS.put(R.id.my_spots_item_title, 3);
        VIEW_IDS.put(R.id.my_spots_item_background, 4);
    }

    public long dirtyFlags = -1L;

    public MySpotsItemBinding(View root) {
        this(root, i_2.h(root, 5, VIEW_IDS));
    }

    private MySpotsItemBinding(View root, Object[] bindings) {
        super(root, 1, null);
        final View background = (View) bindings[4];
        final ImageView image = (ImageView) bindings[2];
        final CardView imageCard = (CardView) bindings[1];
        final AppCompatTextView title = (AppCompatTextView) bindings[3];
        final CardView card = (CardView) bindings[0];
        card.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // This bit is cleared by d() without any view being changed.
            dirtyFlags = 0x2L;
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
    public final void d() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
