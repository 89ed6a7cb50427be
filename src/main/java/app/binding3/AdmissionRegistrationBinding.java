/*
 * Binds a theme Colors object to the root FrameLayout of an admission registration screen and
 * paints that layout with the groupedBackground color. setColors registers the object in observed
 * slot 0, stores it, sets dirty bit 0x1 and requests a rebind. onFieldChange sets the same bit
 * when that object reports field 0. executeBindings takes the flags and clears them under the
 * lock, then applies the color whenever bit 0x1 or the initial bit 0x2 is present. The constructor
 * sets only the initial bit, so the first pass paints the background even when no colors have been
 * supplied.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

final public class AdmissionRegistrationBinding extends ColorsBinding {
    /**
     * Lookup table passed to mapBindings along with the root; the constructor below reads only
     * slot 0 of the resulting array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.admission_registration_recycler_view, 1);
    }
    // 0x1: colors changed, 0x2: initial binding pending.
    public long dirtyFlags = -1;
    public final FrameLayout rootLayout;

    public AdmissionRegistrationBinding(final View root) {
        // Two is the slot count given to mapBindings; slot 0 is cast to FrameLayout by the private
        // constructor.
        this(root, mapBindings(root, 2, viewIds));
    }

    private AdmissionRegistrationBinding(final View root, final Object[] bindings) {
        super(root, 1, null);
        this.rootLayout = (FrameLayout)bindings[0];
        // Clears the root layout's own tag before the binding stores itself on the root under the
        // separate R.id.dataBinding key.
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 initializer with only the initial bit, so hasPendingBindings reports
            // true until the first executeBindings runs.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final boolean dirty;
        final long dirtyFlags;
        synchronized (this) {
            // Copying and resetting inside one lock means a bit set by setColors or onFieldChange
            // during the rest of the pass stays for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final int androidColorsGroupedBackgroundColor;
        final Colors colors = this.colors;
        // Mask 3 covers both bits: flags 2 after construction or 1 after setColors give dirty =
        // true, while flags 0 skips the lookup and the write.
        dirty = (dirtyFlags & 3L) != 0L;
        androidColorsGroupedBackgroundColor =
            dirty && colors != null ? colors.getColor(mRoot.getContext(), "groupedBackground") : 0;
        if (dirty) {
            BackgroundBindingAdapter.setBackgroundColor(androidColorsGroupedBackgroundColor, this.rootLayout);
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
        // Only slot 0, the one setColors registers, is observed; any other slot returns false and
        // leaves the flags alone.
        if (localFieldId != 0) {
            return false;
        }
        final Colors colors =  (Colors) value;
        // Only field id 0 marks the colors dirty; other ids fall through and return false.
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
        // Registers the new object in slot 0, the slot onFieldChange listens to, before storing it
        // and setting bit 0x1.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
