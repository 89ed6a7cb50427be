/*
 * Colors a grouped list row: the layout's background comes from groupedBackground and the label's
 * text from textColorTertiary, both read from a bound Colors object. It uses the same two-bit
 * dirtyFlags scheme as its siblings, 0x1 for a colors change and 0x2 for the first bind.
 * bindColors and onFieldChange set these bits under the object lock, and executeBindings takes and
 * clears them.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class GroupedItemBinding extends SingleLabelBinding2 {
    public long dirtyFlags;
    public final LinearLayout groupLayout;

    public GroupedItemBinding(View view) {
        // No id map is passed, and the two slots hold the row layout (0) and the label (1).
        this(view, mapBindings(view, 2, null));
    }

    private GroupedItemBinding(View view, Object[] values) {
        // The label at slot 1 goes to the superclass, which owns the label field used in
        // executeBindings.
        super(view, (TextView) values[1]);
        this.dirtyFlags = -1;

        this.groupLayout = (LinearLayout) values[0];
        this.groupLayout.setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public void bindColors(Colors colors) {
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
        int groupLayoutColor = 0;
        int labelColor = 0;
        // Both colors are looked up only when bit 0x1 or 0x2 is set and colors is non-null.
        // Otherwise both stay 0 and are still applied in the next block.
        if ((dirtyFlags & 0x3) != 0 && colors != null) {
            groupLayoutColor = colors.getColor(root.getContext(), "groupedBackground");
            labelColor = colors.getColor(root.getContext(), "textColorTertiary");
        }

        if ((dirtyFlags & 0x3) != 0) {
            tint.ViewBackgroundAdapter.setBackgroundColor(groupLayoutColor, groupLayout);
            this.label.setTextColor(labelColor);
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
    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        Colors colorsChanged = (Colors) object;
        // Field id 0 is the data-binding id for a change to the whole observed object. Any other
        // field id leaves the flags unchanged and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }
}
