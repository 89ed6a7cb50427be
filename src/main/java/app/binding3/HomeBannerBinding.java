/*
 * Binds the home banner's root LinearLayout background to the window background colour from
 * mColors. setColors and j set dirty bit 0x1, and the constructor sets bit 0x2. d() takes and
 * clears the flags under the lock and repaints when either bit is present, while f() reports
 * whether a pass is still owed.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class HomeBannerBinding extends AbstractColorsBinding{
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The carousel view ID is put at slot 1; the constructor reads only slot 0, so the
        // carousel gets no field here.
        sViewsWithIds.put(R.id.home_banner_carousel_recycler_view, 1);
    }
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public HomeBannerBinding(final View rootView) {
        this(rootView, h(rootView, 2, sViewsWithIds));
    }
    private HomeBannerBinding(final View rootView, final Object[] bindings)
    {
        super(rootView, 1, null
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 means the first full bind is due, so the first d() paints even before any
            // Colors is set.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under one lock means a bit set meanwhile lands either in this
            // pass or the next, and is never lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colorsValue = mColors;
        // Example: after construction the flags are 0x2, and 0x2 & 3 is 2, so the colour is
        // fetched if mColors is set; otherwise it stays 0, which is fully transparent.
        final int colorsValueLocalBgColor = (dirtyFlags & 3) != 0 && colorsValue != null ? colorsValue.getColor(e.getContext(), "windowBackground") : 0;


        if ((dirtyFlags & 3) != 0) {
            ViewBackgroundAdapter.setBackgroundColor(colorsValueLocalBgColor, this.rootLayout);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setColors(Colors Colors) {
        m(0, Colors);
        this.mColors = Colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        k();
    }


}
