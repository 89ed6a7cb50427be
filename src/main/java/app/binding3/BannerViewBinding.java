/*
 * Attaches a binding to a banner layout by mapping eight slots from the root and seven child view
 * ids, and hands slot 0 to the FrameBinding3 base as its root layout. It tracks an initial bit and
 * a colors bit, and onFieldChange sets the colors bit for field 0 of slot 0. executeBindings only
 * clears the flags and writes nothing to any view. hasPendingBindings therefore reports true from
 * construction until the first pass runs.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

final public class BannerViewBinding extends FrameBinding3 {
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.banner_view__card, 1);
        viewIds.put(R.id.banner_view_background, 2);
        viewIds.put(R.id.banner_view_background_image, 3);
        viewIds.put(R.id.banner_view_title, 4);
        viewIds.put(R.id.banner_view_subtitle, 5);
        viewIds.put(R.id.banner_view_image, 6);
        viewIds.put(R.id.banner_view_selectable, 7);
    }
    // 0x1: colors changed, 0x2: initial binding pending.
    public long dirtyFlags = -1;

    public BannerViewBinding(final View root) {
        // Eight is the slot count passed with viewIds, whose values run from 1 to 7; only slot 0
        // is read in this class.
        this(root, mapBindings(root, 8, viewIds));
    }

    private BannerViewBinding(final View root, final Object[] bindings) {
        super(root, (FrameLayout)bindings[0]);
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets only the initial-binding bit, so the binding starts out pending.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing is the whole pass: any colors or initial bit set earlier is dropped without
            // updating a view.
            this.dirtyFlags = 0L;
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
        // Slots other than 0 are ignored; the flags stay unchanged and the call reports no change.
        if (localFieldId != 0) {
            return false;
        }
        final Colors colors =  (Colors) value;
        // Field id 0 is the only one that sets the colors bit.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
                dirtyFlag = true;
            }
        }
        return dirtyFlag;
    }
}
