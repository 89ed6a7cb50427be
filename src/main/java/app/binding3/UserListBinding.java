package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

/**
 * Binds the user list screen; only the window background is applied.
 */
public final class UserListBinding extends ColorsBaseBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 0 is the container frame; the refresh layout and recycler take 1 and 2.
        viewIds.put(R.id.user_list_swipe_refresh_layout, 1);
        viewIds.put(R.id.user_list_recycler_view, 2);
    }

    public final FrameLayout container;

    public long dirtyFlags = -1;

    public UserListBinding(View root) {
        // Three slots cover indices 0 through 2.
        this(root, r4.i_2.h(root, 3, viewIds));
    }

    private UserListBinding(View root, Object[] bindings) {
        // The base receives one local field, for Colors.
        super(root, 1, null);
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            // The initial-bind bit makes the first pass set the background.
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final void setColors(Colors colors) {
        // Colors is local field 0.
        m(0, colors);
        this.colors = colors;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        c(1);
        k();
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        // Ignores any local field other than 0.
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
    public final void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        android.content.Context contextView = this.e.getContext();
        int colorsWindowBackground = 0;

        // Background color stays 0 when colors is null.
        if (((dirtyFlags & 0x3) != 0) && colors != null) {
            // read windowBackground
            colorsWindowBackground = colors.getColor(contextView, "windowBackground");
        }
        if ((dirtyFlags & 0x3) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(colorsWindowBackground, this.container);
        }
    }
}
