/*
 * Paints the admission-completion frame's background with the groupedBackground color from a bound
 * Colors object, and paints it again when that object reports a change. dirtyFlags holds two bits:
 * 0x1 for a new or changed Colors, and 0x2 for the first bind that the constructor sets.
 * bindColors and onFieldChange set bits while holding the object lock. executeBindings takes and
 * clears them under the same lock, then applies the color.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class AdmissionCompletionBinding extends TintedBinding {
    public long dirtyFlags;
    public final FrameLayout completionFrame;

    /**
     * Maps a layout view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * frame, and the recycler view is registered here at slot 1.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    public AdmissionCompletionBinding(View view) {
        super(view, 1, null);
        // The array has two slots, so only indexes 0 and 1 are valid below.
        final Object[] values = mapBindings(view, 2, AdmissionCompletionBinding.idToIndexMap);
        final RecyclerView admissionCompletionRecyclerView = (RecyclerView) values[1];
        this.dirtyFlags = -1;

        this.completionFrame = (FrameLayout) values[0];
        this.completionFrame.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Narrows the -1 set above to the first-bind bit alone, so the first executeBindings
            // sets a background even if no Colors has been bound yet.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    static {
        idToIndexMap.put(R.id.admission_completion_recycler_view, 1);
    }

    @Override
    public void bindColors(Colors colors) {
        // Registers colors under local id 0, the only id that onFieldChange accepts.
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
        int completionFrameColor = 0;
        // The 0x3 mask matches a colors change, the first bind, or both. With null colors the
        // color stays 0, and the frame is still set to it below.
        if ((dirtyFlags & 0x3) != 0 && colors != null) {
            completionFrameColor = colors.getColor(root.getContext(), "groupedBackground");
        }

        if ((dirtyFlags & 0x3) != 0) {
            app.binding.BackgroundBindingAdapter.setBackgroundColor(completionFrameColor, completionFrame);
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
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }
}
