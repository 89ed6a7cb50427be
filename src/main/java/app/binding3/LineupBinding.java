/*
 * Binds a lineup screen's tabs, pager and TBA placeholder view to a Colors palette. The
 * constructor first checks that the included TBA layout contains its message view, then marks the
 * binding fully dirty with 0x2. setColors and the Colors change callback set bit 0x1 and request a
 * rebind. executeBindings consumes the bits: it puts the primary color on the tab indicator, the
 * window background on the tabs and the pager, and the unselected color on the TBA view.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import text.ViewBindingAdapters;
import views.ViewLookup;

public final class LineupBinding extends TabPagerBinding2 {

    /**
     * lineup_tba takes slot 4, which the constructor checks, and the progress indicator takes slot
     * 5 of the six-slot array; slots 0 to 3 are read directly.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.lineup_tba, 4);
        viewIds.put(R.id.lineup_progress_indicator, 5);
    }
    public final View tbaView;

    public long dirtyFlags = -1;
    public LineupBinding(final View view) {
        this(view, mapBindings(view, 6, viewIds));
    }

    // Views are mapped once and handed to the superclass.
    private LineupBinding(final View view, final Object[] objects) {
        super(view, (FrameLayout) objects[0], (TabLayout) objects[1], (ViewPager) objects[3]);
        // The included TBA layout must contain its message view.
        final Object tba = objects[4];
        // A null slot skips the check. When the slot is present but has no message child,
        // construction throws a NullPointerException whose text names the missing id's resource
        // name.
        if (tba != null) {
            final View tbaRoot = (View) tba;
            if ((TextView) ViewLookup.findChildViewById(R.id.lineup_tba_message, tbaRoot) == null) {
                final String resourceName = tbaRoot.getResources().getResourceName(R.id.lineup_tba_message);
                throw new NullPointerException(new StringBuilder("Missing required view with ID: ").append(resourceName).toString());
            }
        }
        this.container.setTag(null);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        this.tbaView = (View) objects[2];
        this.tbaView.setTag(null);
        view.setTag(R.id.dataBinding, (Object) this);
        synchronized (this) {
            // Here 0x2 is the full-pass bit, so the 0x3 mask in executeBindings covers both the
            // first pass and later palette changes.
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
        int colorPrimary2;
        int colorUnselected;
        int windowBackground;
        final Colors colors = this.colors;
        // For example, after setColors the flags are 0x1 and 0x1 & 0x3 = 0x1; right after
        // construction 0x2 & 0x3 = 0x2. In both cases the views are updated.
        final long n = dirtyFlags & 0x3L;
        if (n != 0L && colors != null) {
            colorPrimary2 = colors.resolveColor(this.rootView.getContext(), "colorPrimary");
            colorUnselected = colors.resolveColor(this.rootView.getContext(), "colorUnselected");
            windowBackground = colors.resolveColor(this.rootView.getContext(), "windowBackground");
        } else {
            // Without a palette, or without matching bits, all three colors are 0. They are
            // applied only when n is non-zero, so a null palette gives color 0 backgrounds and a
            // color 0 indicator.
            colorPrimary2 = (colorUnselected = (windowBackground = 0));
        }
        if (n != 0L) {
            this.tabs.setBackground(new ColorDrawable(windowBackground));
            ViewBindingAdapters.setTabIndicatorColor(this.tabs, colorPrimary2);
            this.pager.setBackground(new ColorDrawable(windowBackground));
            ViewBindingUtils.setBackgroundColor(colorUnselected, this.tbaView);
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
            // Only slot 0, which setColors registers, is handled; any other slot returns false.
            case 0: {
                return this.onColorsChanged((Colors) o, n2);
            }
        }
    }

    @Override
    public final void setColors(final Colors colors) {
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    /**
     * Change id 0 marks colors dirty and returns true; any other id returns false and requests
     * nothing.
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
