/*
 * Colours a two-line text row with a tertiary colour for one line and a secondary colour for the
 * other, both from a Colors model. The constructor maps three slots, clears tags, sets bit 1 for
 * the initial bind and schedules a rebind. setColors, or a fieldId 0 change on the registered
 * Colors, sets bit 0 and schedules a pass. executeBindings snapshots and clears the flags under
 * the lock and then applies both colours.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import databinding.DataBindings;

public final class TwoLineTextBinding extends QuantityRowBinding {
    // bit 0: colors, bit 1: initial full rebind
    public long dirtyFlags0 = -1L;

    public TwoLineTextBinding(View view) {
        // Three slots are mapped: 0 is the container LinearLayout, and 1 and 2 are the
        // AppCompatTextViews passed to the base.
        this(view, DataBindings.mapBindings(view, 3, null));
    }

    private TwoLineTextBinding(View view, Object[] bindings) {
        super(view, (LinearLayout) bindings[0], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 2 sets only bit 1, so the first pass applies the colours even before
            // setColors is called.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen in one lock, so a change during the pass sets a new bit
            // and leads to another pass.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.colors;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        // When colors is null both values stay 0, so both lines get transparent text.
        if ((dirtyFlags & 0x3) != 0) {
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
                colorsTextColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.titleText.setTextColor(colorsTextColorTertiary);
            this.subtitleText.setTextColor(colorsTextColorSecondary);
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
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors changedColors = (Colors) object;
                // Only fieldId 0 marks bit 0. Other ids return false and cause no rebind.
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
        // Registers on the new Colors under local id 0, the id that case 0 in onFieldChange
        // handles.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
