/*
 * Binds a ticket orderables screen: a FrameLayout container with a title TextView, plus a
 * swipe-refresh layout and RecyclerView that are looked up but given no values here. Only the
 * Colors palette is bound: setColors and observed palette changes set bit 1 of dirtyFlags, the
 * constructor and invalidateAll set bit 2 for a full bind, and executeBindings consumes both
 * through mask 0x3 to apply three palette colors.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class FragmentTicketOrderablesBinding extends TitleFrameBinding {
    /**
     * Maps layout view ids to slots 2 and 3 of the bindings array; slots 0 and 1, used for the
     * container and title, are not listed here.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ticket_orderables_swipe_refresh_layout, 2);
        viewIds.put(R.id.ticket_orderables_recycler_view, 3);
    }

    public long dirtyFlags = -1;

    public FragmentTicketOrderablesBinding(View root) {
        this(root, mapBindings(null, root, 4, null, viewIds));
    }

    private FragmentTicketOrderablesBinding(View root, Object[] bindings) {
        super(root, (FrameLayout) bindings[0], (TextView) bindings[1]);
        RecyclerView recyclerView = (RecyclerView) bindings[3];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        this.titleText.setTag(null);
        this.containerLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // flags the first full bind
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setColors(Colors colors) {
        // Registers the palette in local field slot 0, so its change notices return through
        // onFieldChange with localFieldId 0.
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
        // Copying and clearing the flags under the lock means a setColors that lands during this
        // pass sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;

        android.content.Context contextView = getRoot().getContext();
        int colorsGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;

        // With a null palette all three colors stay 0, and the title text and both backgrounds are
        // still set to those values.
        if (((dirtyFlags & 0x3) != 0) && colors != null) {
            // read groupedBackground
            colorsGroupedBackground = colors.getColor(contextView, "groupedBackground");

            // read secondaryGroupedBackground
            colorsSecondaryGroupedBackground = colors.getColor(contextView, "secondaryGroupedBackground");

            // read textColorSecondary
            colorsTextColorSecondary = colors.getColor(contextView, "textColorSecondary");
        }
        if ((dirtyFlags & 0x3) != 0) {
            this.titleText.setTextColor(colorsTextColorSecondary);
            // The title gets the secondary grouped background while the outer container gets the
            // grouped background, each wrapped as a ColorDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.containerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of or-ing it drops no work, since mask 0x3 in executeBindings
            // already covers the palette bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors variable is accepted; any other id returns false so callers know it was
        // not applied.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
