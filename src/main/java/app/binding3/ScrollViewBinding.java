/*
 * Colors a scroll view's background with windowBackground and its label with textColorSecondary,
 * both from a bound Colors object. The label comes from slot 1 of mapBindings and goes to the
 * superclass, while the scroll view sits in slot 0. Bits 0x1 (colors) and 0x2 (first bind) drive
 * executeBindings, which reads and clears them under the object lock before applying the colors.
 */
package app.binding3;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ScrollViewBinding extends TitleBinding {
    public long dirtyFlags;
    public final NestedScrollView scrollView;

    public ScrollViewBinding(View view) {
        // No id map is passed, and the two slots are the scroll view (0) and the label (1).
        this(view, mapBindings(view, 2, null));
    }

    private ScrollViewBinding(View view, Object[] values) {
        super(view, (TextView) values[1]);
        this.dirtyFlags = -1;

        this.label.setTag(null);
        this.scrollView = (NestedScrollView) values[0];
        this.scrollView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Leaves only the first-bind bit set, so the first pass applies both colors.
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
        int scrollViewColor = 0;
        int labelColor = 0;
        // Example: on the first pass the flags are 0x2, and 0x2 & 0x3 = 2. If colors is still
        // null, both colors stay 0 and are applied anyway.
        if ((dirtyFlags & 0x3) != 0 && colors != null) {
            scrollViewColor = colors.getColor(root.getContext(), "windowBackground");
            labelColor = colors.getColor(root.getContext(), "textColorSecondary");
        }

        if ((dirtyFlags & 0x3) != 0) {
            this.label.setTextColor(labelColor);
            // Each qualifying pass replaces the background with a new ColorDrawable, even when the
            // color is unchanged.
            this.scrollView.setBackground(new android.graphics.drawable.ColorDrawable(scrollViewColor));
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
        // colors at local id 0 is the only observed field, so every other id returns false.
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
}
