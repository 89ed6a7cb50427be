/*
 * Binds a tickets screen's frame background, text color and text background to a Colors value. The
 * constructor reads views from the bindings array by index, tags the root with this binding and
 * flags an initial bind. setColors and observed color changes set bit 1. d clears the flags and
 * pushes three colors to the views whenever bit 1 or bit 2 was pending.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;
import text.ViewBindingAdapters;

public final class MyTicketsBinding extends FrameTextBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits: 1 colors, 2 initial bind
    public long dirtyFlags = -1L;

    static {
        // Slots 2 and 3 match the swipe refresh layout and recycler view that the constructor
        // reads from bindings.
        sViewsWithIds.put(R.id.my_tickets_swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.my_tickets_recycler_view, 3);
    }

    public MyTicketsBinding(View root) {
        this(root, r4.i_2.h(root, 4, sViewsWithIds));
    }

    // Views mapped from the layout by index
    private MyTicketsBinding(View root, Object[] bindings) {
        super(root, (FrameLayout) bindings[0], (TextView) bindings[1]);
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        frameLayout.setTag(null);
        textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the -1 start value with only the initial-bind bit, so the first pass
            // applies colors even before setColors is called.
            dirtyFlags = 2L;
        }
        k();
    }

    @Override
    public final void d() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Colors colors = this.colors;
        // Mask 3 covers colors (1) and initial bind (2). Right after construction the flags are 2,
        // so colorsDirty is 2 and the views are painted even while colors is still null.
        long colorsDirty = dirtyFlags & 3L;
        int groupedBackground;
        int secondaryGroupedBackground;
        int textColorSecondary;
        if (colorsDirty != 0L && colors != null) {
            groupedBackground = colors.getColor(e.getContext(), "groupedBackground");
            secondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
            textColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
        } else {
            // With no Colors, all three values fall back to 0, and these zeros are still passed to
            // the views.
            groupedBackground = 0;
            secondaryGroupedBackground = 0;
            textColorSecondary = 0;
        }
        if (colorsDirty != 0L) {
            BackgroundBindingAdapter.applyBackgroundColor(groupedBackground, frameLayout);
            textView.setTextColor(textColorSecondary);
            ViewBindingAdapters.setBackgroundColor(secondaryGroupedBackground, textView);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // Only slot 0, the Colors value, is watched, and only fieldId 0 counts as a change.
        if (localFieldId != 0) {
            return false;
        }
        Colors colors = (Colors) object;
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setColors(Colors colors) {
        m(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        c(1);
        k();
    }
}
