/*
 * Binds one title text and its container to a Colors object, painting the container with the
 * secondary grouped background and the text with the secondary text color. setColors and slot-0
 * change events set bit 1, and the constructor sets bit 2. executeBindings consumes both bits
 * under the lock.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import databinding.BaseBinding;
import tint.ViewBackgroundAdapter;

public final class SecondaryGroupedBinding extends TextOnlyBinding {

    // bit 1: colors, bit 2: initial bind
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public SecondaryGroupedBinding(View root) {
        // Two slots: slot 0 is the container and slot 1 the title passed to the superclass.
        this(root, BaseBinding.mapBindings(root, 2, null));
    }

    private SecondaryGroupedBinding(View root, Object[] bindings) {
        super(root, (AppCompatTextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Mask 3 joins colors and initial bind. Example: calling setColors before the first pass
        // has run leaves 2 | 1 = 3 pending, and both colors are read once in the next pass.
        long colorsDirty = dirtyFlags & 3L;
        int secondaryGroupedBackground;
        int textColorSecondary;
        // Without a Colors object both colors fall back to 0, yet they are still applied.
        if (colorsDirty != 0L && colors != null) {
            secondaryGroupedBackground = colors.getColor(root.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
        } else {
            secondaryGroupedBackground = 0;
            textColorSecondary = 0;
        }
        if (colorsDirty != 0L) {
            ViewBackgroundAdapter.setBackgroundColor(secondaryGroupedBackground, this.container);
            this.titleText.setTextColor(textColorSecondary);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only the colors registration in slot 0 is observed; fieldId 0 means the whole object
        // changed.
        if (localFieldId != 0) {
            return false;
        }
        // field id 0 stands for every property of the observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
