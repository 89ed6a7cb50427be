/*
 * Keeps the container frame of a user list layout painted with the window background color taken
 * from a Colors object. The constructor maps three views, tags itself on the root and sets the
 * initial bit 0x2. setColors, and change events on the registered Colors, set bit 0x1. Each path
 * calls requestRebind, which leads to executeBindings: it snapshots and clears dirtyFlags under
 * the lock and repaints only when bit 0x1 or 0x2 was set. invalidateAll restores the initial bit
 * for a full repaint.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


/**
 * Binds the user list screen; only the window background is applied.
 */
public final class FragmentUserListBinding extends ColorsBaseBinding {
    /**
     * Built once per class; mapBindings reads it to put each matching view into its slot of the
     * bindings array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot 0 is the container frame; the refresh layout and recycler take 1 and 2.
        viewIds.put(R.id.user_list_swipe_refresh_layout, 1);
        viewIds.put(R.id.user_list_recycler_view, 2);
    }

    public final FrameLayout container;

    /**
     * Starts at -1, every bit set, and is overwritten with 0x2 inside the constructor.
     */
    public long dirtyFlags = -1;

    public FragmentUserListBinding(View root) {
        // Three slots cover indices 0 through 2.
        this(root, mapBindings(null, root, 3, null, viewIds));
    }

    private FragmentUserListBinding(View root, Object[] bindings) {
        // The base receives one local field, for Colors.
        super(root, 1, null);
        // Both are cast only to locals, so no binding touches the refresh layout or the recycler.
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[1];
        this.container = ((FrameLayout) bindings[0]);
        this.container.setTag(null);

        // This tag lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            // The initial-bind bit makes the first pass set the background.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
        // Colors is local field 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            // OR keeps a pending initial bit: 0x2 becomes 0x3, which still yields one repaint.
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
        // Ignores any local field other than 0.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            default :
                return false;
        }
    }
    /**
     * fieldId 0 is a change of the whole Colors object; any other property id returns false and
     * schedules nothing.
     */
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        android.content.Context contextView = getRoot().getContext();
        int colorsWindowBackground = 0;

        // Background color stays 0 when colors is null.
        if (((dirtyFlags & 0x3) != 0) && colors != null) {
            // read windowBackground
            colorsWindowBackground = colors.getColor(contextView, "windowBackground");
        }
        // Mask 0x3 catches both a colors change and the first bind; with flags 0 the container is
        // left as it is.
        if ((dirtyFlags & 0x3) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackground));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR, so a pending colors bit is folded into the full repaint.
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
