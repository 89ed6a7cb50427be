/*
 * Binds a container and one label to a Colors object: the container gets the window background,
 * and the label gets a background tint and the secondary text color. Colors arrive through
 * setColors or through slot-0 change events; both set bit 1, and the next executeBindings
 * repaints. setStrings keeps nothing and executeBindings reads no strings, so a slot-1 event only
 * sets bit 2, which the colors mask excludes.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import databinding.BaseBinding;
import text.TextColorBinder;
import tint.ViewBackgroundAdapter;

public final class WindowTintBinding extends TextStringsBinding {

    // bit 1: colors, bit 2: strings, bit 4: initial bind
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout container;

    public WindowTintBinding(View root) {
        // Two slots and no id map: slot 0 is the container and slot 1 the label handed to the
        // superclass.
        this(root, BaseBinding.mapBindings(root, 2, null));
    }

    private WindowTintBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 4L;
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
        // Mask 5 is colors plus initial bind. Example: the constructor's 4 gives 4 & 5 = 4, so all
        // three colors are applied on the first pass, as 0 if no Colors is set.
        long colorsDirty = dirtyFlags & 5L;
        int windowBackgroundTint;
        int windowBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            windowBackgroundTint = colors.getColor(root.getContext(), "windowBackgroundTint");
            windowBackground = colors.getColor(root.getContext(), "windowBackground");
            textColorSecondary = colors.getColor(root.getContext(), "textColorSecondary");
        } else {
            windowBackgroundTint = 0;
            windowBackground = 0;
            textColorSecondary = 0;
        }
        if (colorsDirty != 0L) {
            ViewBackgroundAdapter.setBackgroundColor(windowBackground, this.container);
            // The label's background is tinted with windowBackgroundTint, while the container
            // behind it takes windowBackground.
            TextColorBinder.setBackgroundTint(windowBackgroundTint, this.labelText);
            this.labelText.setTextColor(textColorSecondary);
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
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            // field id 0 stands for every property of the observable
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        return onColorsChanged(fieldId);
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

    @Override
    public final void setStrings(LocalizableStrings strings) {}

    /**
     * Sets the colors bit and returns true only for field id 0.
     */
    public final boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }
}
