/*
 * Colors a shop detail section header: the root LinearLayout background comes from
 * groupedBackground and the header TextView text from textColorTertiary. Colors arrive through
 * setColors, or through setVariable when the id equals BR.colors. Both paths register the object
 * in slot 0, set bit 0x1 and request a rebind. invalidateAll and the constructor reset the flags
 * to the initial bit 0x2 alone, which executeBindings treats like a colors change. So a full
 * refresh recomputes both colors from whatever colors object is stored.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

final public class ShopDetailSectionHeaderBinding extends SingleTextColorBinding {
    // 0x1: colors changed, 0x2: initial binding pending.
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public ShopDetailSectionHeaderBinding(final View root) {
        // Uses the five-argument mapBindings with no view-id table and two slots: slot 0 is the
        // root and slot 1 the header TextView.
        this(root, mapBindings(null, root, 2, null, null));
    }

    private ShopDetailSectionHeaderBinding(final View root, final Object[] bindings) {
        super(root, (TextView)bindings[1]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.text.setTag(null);
        // Both tags are cleared first; the binding is then stored on the root under
        // R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Initial bit only; both colors are computed on the first pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            // Read and reset in one lock, so a change made during the pass is kept for the next
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int androidColorsTextColorTertiary;
        final int androidColorsGroupedBackgroundColor;
        final Colors colors = this.colors;
        // Mask 3: for example flags 2 after invalidateAll or 1 after setColors both trigger the
        // update.
        dirty = (dirtyFlags & 3L) != 0L;
        androidColorsGroupedBackgroundColor =
            dirty && colors != null ? colors.getColor(getRoot().getContext(), "groupedBackground") : 0;
        androidColorsTextColorTertiary =
            dirty && colors != null ? colors.getColor(getRoot().getContext(), "textColorTertiary") : 0;
        if (dirty) {
            // The int color is wrapped as a drawable before it is set as the background; null
            // colors give 0 and so a drawable of color 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(androidColorsGroupedBackgroundColor));
            this.text.setTextColor(androidColorsTextColorTertiary);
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

    /**
     * Parameters come in the order slot id, value, field id, unlike the sibling bindings, so
     * callers must pass them in this order.
     */
    @Override public boolean onFieldChange(final int localFieldId, final Object value,
                                           final int fieldId) {
        boolean dirtyFlag = false;
        // Only slot 0 is observed; any other slot returns false.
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
        // Slot 0 ties field-0 events from this object to bit 0x1.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: a pending colors bit is replaced by the initial bit, which still
            // triggers the full recompute.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
