/*
 * Colours a reservation-date card, covering its background view, an icon tint and a text colour.
 * The constructor maps six slots, clears tags, sets bit 1 for the initial bind and schedules a
 * rebind. setColors, setVariable with BR.colors, or a fieldId 0 change on the registered Colors
 * sets bit 0 and schedules a pass. executeBindings snapshots and clears the flags under the lock,
 * looks up two named colours and applies them. invalidateAll resets the flags to the initial-bind
 * value.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class ReservationDatesItemBinding extends ReservationDatesItemBindingBase {
    /**
     * Maps layout ids to slots 4 and 5 for views that are found only by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.reservation_dates_item_background, 4);
        sViewsWithIds.put(R.id.reservation_dates_item_detail, 5);
    }
    // bit 0: colors, bit 1: initial full rebind
    public long dirtyFlags0 = -1L;
    public final View backgroundView;

    public ReservationDatesItemBinding(View view) {
        // Six slots are mapped: 0 is the CardView root, 1 the bound background view, 2 the text, 3
        // the icon, and 4 and 5 the views found by id.
        this(view, mapBindings(null, view, 6, null, sViewsWithIds));
    }

    private ReservationDatesItemBinding(View view, Object[] bindings) {
        super(view, (ImageView) bindings[3], (AppCompatTextView) bindings[2]);
        // views that are only looked up by id are still type-checked
        View reservationDatesItemBackground = (View) bindings[4];
        TextView reservationDatesItemDetail = (TextView) bindings[5];
        ((CardView) bindings[0]).setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.icon.setTag(null);
        this.text.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 2 sets only bit 1, which the 0x3 mask accepts, so the first pass runs with
            // no Colors set.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a change during the pass is not lost.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.colors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        // When colors is null, both values stay 0, a transparent colour, which clears the
        // background, tint and text colour.
        if ((dirtyFlags & 0x3) != 0) {
            if (colors != null) {
                colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // convertColorToDrawable wraps the colour int in a drawable, which is then set as the
            // background view's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            // The icon is tinted with the same secondary colour as the text, so the two always
            // match.
            com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.icon, colorsTextColorSecondary);
            this.text.setTextColor(colorsTextColorSecondary);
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                // Only fieldId 0 marks bit 0. Other ids return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags0 |= 0x1;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers on the new Colors under local id 0, the id handled by onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 replaces any pending bits. The initial-bind bit alone makes
            // executeBindings apply every view.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is taken. Any other id returns false.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
