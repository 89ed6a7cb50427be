/*
 * Sets the news list container's background to the palette's window background color. setColors
 * and the Colors change callback set bit 0x1 and request a rebind, and the constructor sets bit
 * 0x2 for the first pass. executeBindings reads and clears the flags, and acts when either bit is
 * set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.BackgroundBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class NewsListBinding extends ColorsOnlyBinding4 {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The swipe refresh layout and the recycler view take slots 1 and 2 of the three-slot
        // array; slot 0 is the container.
        viewIds.put(R.id.news_list_swipe_refresh_layout, 1);
        viewIds.put(R.id.news_list_recycler_view, 2);
    }
    public final FrameLayout container;

    public long dirtyFlags = -1;
    public NewsListBinding(final View view) {
        this(view, mapBindings(view, 3, viewIds));
    }

    // Views are mapped before the superclass is set up.
    private NewsListBinding(final View view, final Object[] objects) {
        super(view, 1, (Object) null);
        this.container = (FrameLayout) objects[0];
        this.container.setTag(null);
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // 0x2 falls within the 0x3 mask, so the first executeBindings applies the background
            // even if setColors was never called.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int windowBackground = 0;
        final Colors colors = this.colors;
        // With a null palette windowBackground stays 0, and a dirty pass gives the container
        // background color 0.
        if ((dirtyFlags & 0x3L) != 0x0L && colors != null) {
            windowBackground = colors.resolveColor(this.rootView.getContext(), "windowBackground");
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            BackgroundBindingAdapter.setBackgroundColor(windowBackground, this.container);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int n, final int n2, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onColorsChanged((Colors) o, n2);
            }
        }
    }

    @Override
    public final void setColors(final Colors colors) {
        // Registers the palette under slot 0, the only slot that onFieldChange handles.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * Only change id 0 marks colors dirty and returns true; other ids return false and request no
     * rebind.
     */
    private boolean onColorsChanged(final Colors colors, final int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
    }
}
