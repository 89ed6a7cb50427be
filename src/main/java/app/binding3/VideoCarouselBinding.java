/*
 * Paints the background of a video carousel's layout with windowBackground from a bound Colors
 * object. The recycler view inside it, found through the id map at slot 1, is not colored. Bit 0x2
 * marks the first bind and 0x1 a colors change. executeBindings copies and clears both bits under
 * the lock and applies the color when either was set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class VideoCarouselBinding extends ColorAwareBinding {
    public long dirtyFlags;
    public final LinearLayout carouselLayout;

    /**
     * Maps the recycler view's id to slot 1, and slot 0 is the carousel layout.
     */
    public static final SparseIntArray idToIndexMap = new SparseIntArray();

    public VideoCarouselBinding(View view) {
        super(view, 1, null);
        // The array has two slots, so only indexes 0 and 1 are valid below.
        final Object[] values = mapBindings(view, 2, VideoCarouselBinding.idToIndexMap);
        final RecyclerView artistDetailVideoCarouselRecyclerView = (RecyclerView) values[1];
        this.dirtyFlags = -1;

        this.carouselLayout = (LinearLayout) values[0];
        this.carouselLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Narrows the -1 above to the first-bind bit, so the background is set on the first
            // pass.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    static {
        idToIndexMap.put(R.id.artist_detail_video_carousel_recycler_view, 1);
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
        int carouselLayoutColor = 0;
        // Example: with flags 0x2 and null colors, the mask test passes but no lookup runs, so the
        // background is set with color 0.
        if ((dirtyFlags & 0x3) != 0 && colors != null) {
            carouselLayoutColor = colors.getColor(root.getContext(), "windowBackground");
        }

        if ((dirtyFlags & 0x3) != 0) {
            tint.ViewBackgroundAdapter.setBackgroundColor(carouselLayoutColor, carouselLayout);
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
        // Field id 0 means the whole observed object changed. Any other field id returns false and
        // leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1;
                changed = true;
            }
        }
        return changed;
    }
}
