/*
 * Colors the toolbar and bottom navigation bar of a CoordinatorLayout-rooted layout that also
 * holds a constraint container, content frames and a progress indicator, which are looked up but
 * receive no values here. setColors and palette change notices set bit 1 of dirtyFlags, the
 * constructor and invalidateAll set bit 2, and executeBindings applies tabBarBackground to the
 * bottom bar and navigationBarBackground to the toolbar when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class MainBinding extends BottomNavToolbarBinding {
    /**
     * Slots 3 to 7 are views found by id; slots 0 to 2, the root, toolbar and bottom bar, are not
     * listed here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.container, 3);
        viewIds.put(R.id.content_frame_for_home, 4);
        viewIds.put(R.id.content_frame, 5);
        viewIds.put(R.id.progress_indicator, 6);
        viewIds.put(R.id.content_overlay_frame, 7);
    }

    public long dirtyFlags = -1;

    public MainBinding(View root) {
        // Size 8 covers slots 0 through 7, the highest being the overlay frame at 7.
        this(root, mapBindings(null, root, 8, null, viewIds));
    }

    private MainBinding(View root, Object[] bindings) {
        super(root, (BottomNavigationView) bindings[2], (Toolbar) bindings[1]);
        ConstraintLayout container = (ConstraintLayout) bindings[3];
        FrameLayout contentFrame = (FrameLayout) bindings[5];
        FrameLayout contentFrameForHome = (FrameLayout) bindings[4];
        FrameLayout contentOverlayFrame = (FrameLayout) bindings[7];
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator) bindings[6];

        this.bottomNav.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            default :
                return false;
        }
    }
    private boolean onChangeColors(Colors Value, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock lets a palette change during this pass schedule a
        // later one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        android.content.Context contextView = getRoot().getContext();
        int colorsNavigationBarBackground = 0;
        int colorsTabBarBackground = 0;

        // Example: a pending first bind gives 2 & 0x3 = 2, so with a non-null palette both colors
        // are read and applied; with a null palette both backgrounds become color 0.
        if (((dirtyFlags & 0x3) != 0) && colors != null) {
            // read tabBarBackground
            colorsTabBarBackground = colors.getColor(contextView, "tabBarBackground");

            // read navigationBarBackground
            colorsNavigationBarBackground = colors.getColor(contextView, "navigationBarBackground");
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The bottom bar takes a ColorDrawable built directly and the toolbar one built
            // through the data binding converter; both end up as solid color backgrounds.
            this.bottomNav.setBackground(new ColorDrawable(colorsTabBarBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsNavigationBarBackground));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 0x2 discards bit 1, which loses nothing because mask 0x3 also
            // covers the full bind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
