/*
 * Colors one item from a single Colors object: the divider view takes the primary color as its
 * background, and both text views take the primary text color. setColors and colors change events
 * set bit 1, and the constructor sets bit 2. executeBindings clears the flags under the lock and
 * applies both colors when either bit is set. The background and image views are only looked up.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.ViewDataBinding;

public final class ReservationItemBinding extends ViewTextsBinding {
    public static final SparseIntArray sViewsWithIds;
    public long m_dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // The background and image views sit at indexes 4 and 5; index 0 is the root card, and
        // indexes 1 to 3 go to the base constructor.
        sViewsWithIds.put(R.id.reservations_reservation_background, 4);
        sViewsWithIds.put(R.id.reservations_reservation_image, 5);
    }

    public ReservationItemBinding(View root) {
        this(root, ViewDataBinding.mapBindings(root, 6, sViewsWithIds));
    }

    private ReservationItemBinding(View root, Object[] bindings) {
        super(root,
            (View) bindings[1],
            (TextView) bindings[3],
            (TextView) bindings[2]);
        // The remaining bound views are only type-checked.
        View background = (View) bindings[4];
        ImageView image = (ImageView) bindings[5];
        this.m_dirtyFlags = -1L;
        ((CardView) bindings[0]).setTag(null);
        this.divider.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass color the divider and both texts.
            this.m_dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.m_dirtyFlags;
            this.m_dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        int backgroundColor = 0;
        int textColor = 0;
        // Mask 3 is bits 1 and 2; null colors leave both values at 0, and these are still applied.
        if ((dirtyFlags & 3L) != 0L && colors != null) {
            backgroundColor = colors.getColor(this.root.getContext(), "colorPrimary");
            textColor = colors.getColor(this.root.getContext(), "textColorPrimary");
        }
        if ((dirtyFlags & 3L) != 0L) {
            ViewBindingUtils.setBackgroundColor(backgroundColor, this.divider);
            this.firstText.setTextColor(textColor);
            this.secondText.setTextColor(textColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.m_dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                Colors colors = (Colors) object;
                // Other field ids return false and mark nothing dirty.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.m_dirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setColors(Colors colors) {
        // Slot 0 ties this colors object's change events to case 0 of onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.m_dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
