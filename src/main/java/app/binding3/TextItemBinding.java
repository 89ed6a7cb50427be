/*
 * Keeps a text row's label color in step with a bound Colors object. It uses three flag bits: 0x1
 * when colors is set or changes, 0x2 when the strings field at local id 1 changes, and 0x4 for the
 * first bind set in the constructor. setColors and onFieldChange raise bits under the object lock.
 * executeBindings takes and clears them, then acts on the result.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

/**
 * Binds a single text row; the label takes the textColorPrimary of the colors set on it.
 */
public final class TextItemBinding extends LinearRowBinding {
    public long dirtyFlags;
    /**
     * Written only by setColors and read by executeBindings. It is null until setColors runs.
     */
    public Colors colors;

    public TextItemBinding(View view) {
        this(view, mapBindings(view, 2, null));
    }

    private TextItemBinding(View view, Object[] values) {
        // Slot 0 (the row layout) and slot 1 (the label) both go to the superclass, which exposes
        // them as container and label.
        super(view, (LinearLayout) values[0], (TextView) values[1]);
        this.dirtyFlags = -1;

        this.container.setTag(null);
        this.label.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // 0x4 is the first-bind bit, because 0x1 and 0x2 are taken by the colors and strings
            // fields.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int labelColor = 0;

        // The 0x5 mask covers colors changes and the first bind; strings changes (0x2) alone do
        // not reach this setter. Null colors leave the label color at 0, which is transparent.
        if ((dirtyFlags & 0x5) != 0) {
            if (colors != null) {
                labelColor = colors.getColor(getRoot().getContext(), "textColorPrimary");
            }
            this.label.setTextColor(labelColor);
        }
    }

    public void setColors(Colors colors) {
        // Registers colors under local id 0, the id that onFieldChange forwards to
        // onColorsChanged.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(1);
        requestRebind();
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
        // Local id 1 is the strings field and sets 0x2. Ids other than 0 and 1 return false
        // without touching the flags.
        if (localFieldId != 0) {
            boolean changed = false;
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings stringsChanged = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x2;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colorsChanged = (Colors) object;
        return onColorsChanged(fieldId);
    }

    /**
     * Sets 0x1 and returns true only for field id 0, the whole-object change.
     */
    public boolean onColorsChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }
}
