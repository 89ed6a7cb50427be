/*
 * Binds a Colors model to a divider row: it sets the divider's background colour and the text
 * colours of two labels. The constructor maps four views from the root, clears their tags, marks
 * an initial full bind and schedules a rebind. Calling setColors, or a fieldId 0 change on the
 * registered Colors, sets bit 0 and schedules another pass. executeBindings takes the dirty bits
 * and clears them under the lock, then looks up three named colours and applies them. Every read
 * or write of dirtyFlags0 happens inside synchronized(this), so a change that arrives from an
 * observer callback is not lost.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import databinding.DataBindings;

public final class DividerTextBinding2 extends DividerTextBinding {
    // bit 0: colors, bit 1: initial full rebind
    public long dirtyFlags0 = -1L;

    public DividerTextBinding2(View view) {
        // Four slots are mapped. Slot 0 is the root LinearLayout, slot 1 is the divider, and slots
        // 2 and 3 are the TextViews handed to the base class, so the casts below must match the
        // layout.
        this(view, DataBindings.mapBindings(view, 4, null));
    }

    private DividerTextBinding2(View view, Object[] bindings) {
        super(view, (View) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Tagging the root with this binding lets code that only holds the root view get the
        // binding back.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The value 2 sets only bit 1, the initial-bind bit. The 0x3 masks in executeBindings
            // accept it, so the first pass runs even before any Colors has been set.
            dirtyFlags0 = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and reset in one lock. A change that lands during the pass then
            // sets a fresh bit and causes another pass instead of being wiped out.
            dirtyFlags = dirtyFlags0;
            dirtyFlags0 = 0;
        }
        Colors colors = this.mColors;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;
        int colorsDividerColor = 0;
        // When colors is null, all three values stay 0, which is a fully transparent colour int,
        // so the views are cleared rather than left with old colours.
        if ((dirtyFlags & 0x3) != 0) {
            if (colors != null) {
                colorsDividerColor = colors.getColor(root.getContext(), "dividerColor");
                colorsTextColorTertiary = colors.getColor(root.getContext(), "textColorTertiary");
                colorsTextColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
            }
        }
        // Example: after setColors alone the flags are 0x1, and 0x1 & 0x3 is non-zero, so all
        // three views are updated. With flags 0 both blocks are skipped.
        if ((dirtyFlags & 0x3) != 0) {
            ColorBindingAdapters.setBackgroundColor(colorsDividerColor, this.divider);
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
                // Only fieldId 0, the whole-object change, marks bit 0. Any other field id returns
                // false and leaves the binding as it is.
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
        // This registers on the new Colors under local id 0, which is the id that case 0 in
        // onFieldChange handles.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags0 |= 0x1;
        }
        // Property id 1 is announced so that observers of this binding's colors variable hear
        // about the swap.
        notifyPropertyChanged(1);
        requestRebind();
    }
}
