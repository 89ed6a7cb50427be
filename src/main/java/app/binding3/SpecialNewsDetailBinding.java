/*
 * Colors a detail screen with a refresh layout. A scroll view background and three text views take
 * windowBackground, textColorSecondary and textColorTertiary from a Colors object. Bit 0x1 marks
 * changed colors, and 0x2 is seeded by the constructor. d() snapshots and clears them under the
 * instance lock and applies colors when mask 3 matches. f() reports pending bits.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class SpecialNewsDetailBinding extends SwipeRefreshHeaderBinding {

    // binding

    public long dirtyFlags = -1L;

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // reset
            this.dirtyFlags = 0L;
        }

        Colors colors = this.colors;
        int colorsTextColorTertiary = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        // Mask 3 is 0x1|0x2. A null colors object leaves all three colors at 0, and those zeros
        // are still applied.
        if ((dirtyFlags & 3L) != 0) {
            if (colors != null) {
                colorsTextColorTertiary = colors.getColor(e.getContext(), "textColorTertiary");
                colorsWindowBackground = colors.getColor(e.getContext(), "windowBackground");
                colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            // Each colors pass wraps windowBackground in a new ColorDrawable for the scroll view
            // background.
            this.scrollView.setBackground(new ColorDrawable(colorsWindowBackground));
            this.titleView.setTextColor(colorsTextColorSecondary);
            this.subtitleView.setTextColor(colorsTextColorTertiary);
            this.captionView.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                Colors colors = (Colors) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    // data binding components

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        // Setting the bit under the same lock as d()'s snapshot keeps a concurrent pass from
        // dropping it.
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        c(1);
        super.k();
    }

    // views

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Pairs the thumbnail's id with slot 5, which the constructor reads as an ImageView.
        viewIdMap.put(R.id.special_news_detail_item_thumbnail, 5);
    }

    public final ScrollView scrollView;

    public SpecialNewsDetailBinding(View root) {
        this(root, r4.i_2.h(root, 6, viewIdMap));
    }

    // takes the views mapped once by the public constructor
    private SpecialNewsDetailBinding(View root, Object[] bindings) {
        // Slots 4, 2, 3 and 0 go to the parent in that order, and slot 1 is kept here as
        // scrollView. A view of another type at any slot throws ClassCastException.
        super(root, (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (SwipeRefreshLayout) bindings[0]);

        // hierarchy
        ImageView specialNewsDetailItemThumbnail = (ImageView) bindings[5];
        this.scrollView = (ScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.captionView.setTag(null);
        this.refreshLayout.setTag(null);
        // root
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Seeds 0x2 so the first d() applies colors even before setColors runs.
            dirtyFlags = 0x2L;
        }
        k();
    }
}
