/*
 * Paints the root FrameLayout of a settings row with the secondaryGroupedBackground color from a
 * theme Colors object; the name, info, disclosure and divider views are mapped but not written
 * here. setColors registers the object in slot 0, stores it in the ColoredBinding field, sets bit
 * 0x1 and requests a rebind. onFieldChange sets that bit for field 0 of slot 0. The constructor
 * sets the initial bit 0x2, and executeBindings repaints whenever either bit is present, after
 * clearing both under the lock.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

final public class SettingsItemBinding extends ColoredBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.settings_item_background, 1);
        viewIds.put(R.id.settings_item_name, 2);
        viewIds.put(R.id.settings_item_info, 3);
        viewIds.put(R.id.settings_item_disclosure, 4);
        viewIds.put(R.id.settings_item_divider, 5);
    }
    // 0x1: colors changed, 0x2: initial binding pending.
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    public SettingsItemBinding(final View root) {
        // Six slots: 0 is the root and 1 to 5 match the viewIds values; only slot 0 is kept.
        this(root, mapBindings(root, 6, viewIds));
    }

    private SettingsItemBinding(final View root, final Object[] bindings) {
        super(root, 1, null);
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the row root's tag before the binding is stored under R.id.dataBinding.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Initial bit only, so the row is repainted on its first pass even without colors.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset share one lock, so a setColors call during the pass sets a
            // bit that survives for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int androidColorsBackgroundColor;
        final Colors colors = this.colors;
        // Mask 3 matches either bit: flags 1, 2 or 3 repaint the row and 0 does nothing.
        dirty = (dirtyFlags & 3L) != 0L;
        androidColorsBackgroundColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "secondaryGroupedBackground") : 0;
        if (dirty) {
            // 0 is written too, so clearing colors to null still changes the row background.
            BackgroundBindingAdapter.setBackgroundColor(androidColorsBackgroundColor, this.rootLayout);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override public boolean onFieldChange(final int localFieldId, final int fieldId,
                                           final Object value) {
        boolean dirtyFlag = false;
        // Slot 0 is the only observed slot; other ids give false and leave the flags alone.
        if (localFieldId != 0) {
            return false;
        }
        final Colors colors =  (Colors) value;
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
                dirtyFlag = true;
            }
        }
        return dirtyFlag;
    }

    @Override
    public void setColors(final Colors colors) {
        // Registration uses slot 0, matching the only slot onFieldChange handles.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
