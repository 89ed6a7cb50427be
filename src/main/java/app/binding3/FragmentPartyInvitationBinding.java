/*
 * Paints a frame layout's background from the groupedBackground entry of the colors object, using
 * the androidx data-binding flow. setColors updates the observed object in slot 0, sets bit 0x1
 * and requests a rebind. executeBindings takes and clears the flags under the lock, then converts
 * the color to a drawable for the container. invalidateAll and the constructor both reset the
 * flags to the initial bit 0x2, so the next pass redraws.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class FragmentPartyInvitationBinding extends FragmentPartyInvitationBindingBase {

    /**
     * Gives the recycler view slot 1 in the array that mapBindings fills; the root container sits
     * at slot 0.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        SparseIntArray x = new SparseIntArray();
        x.put(R.id.party_invitation_recycler_view, 1);
        viewIdIndex = x;
    }

    public long dirtyFlags = -1L;
    public final FrameLayout containerLayout;

    public FragmentPartyInvitationBinding(View view) {
        // mapBindings walks the view tree into a two-slot array and uses viewIdIndex to place
        // views that have an id.
        this(view, mapBindings(null, view, 2, null, viewIdIndex));
    }

    private FragmentPartyInvitationBinding(View view, Object[] bindings) {
        super(view, 1, null);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        containerLayout = (FrameLayout) bindings[0];
        containerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2l;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dv;
        synchronized (this) {
            dv = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors c = colors;
        android.content.Context f = getRoot().getContext();

        // Example: after setColors, dv is 0x1 and 0x1 & 3 is 1, so the color is read. With colors
        // null, v stays 0 and the background becomes a transparent ColorDrawable.
        int v = ((dv & 3) != 0)
                ? ((c != null) ? c.getColor(f, "groupedBackground") : 0)
                : 0;

        if ((dv & 3) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(containerLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(v));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int indexChild, Object listener, int field) {
        // Slot 0 is the only observed child, matching updateRegistration(0, ...) in setColors.
        return (indexChild == 0)
                ? onChangeColors((Colors) listener, field)
                : false;
    }

    //
    // 以下、変化した BindingField ごとの処理
    //

    private boolean onChangeColors(Colors object, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    //
    // リスナー登録
    //

    @Override
    public final void setColors(Colors object) {
        updateRegistration(0, object);
        this.colors = object;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        notifyPropertyChanged(BR.colors);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing drops a pending 0x1. 0x2 alone still passes mask 3, so the
        // same redraw follows.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.colors is accepted. Returning false for any other id tells the caller the
        // variable does not belong to this layout.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
