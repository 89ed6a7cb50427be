package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

/**
 * Binding for the party invitation list. Bit 0x1 is colors and bit 0x2 is the initial bind.
 */
public final class PartyInvitationBinding extends ColorsOnlyBinding6 {

    public static final SparseIntArray viewIdIndex;
    static {
        SparseIntArray x = new SparseIntArray();
        // The recycler view has no binding expression. It is registered so it is found at slot 1.
        x.put(R.id.party_invitation_recycler_view, 1);
        viewIdIndex = x;
    }

    public long dirtyFlags = -1L;
    public final FrameLayout containerLayout;

    public PartyInvitationBinding(View view) {
        Object[] bindings = r4.i_2.h(view, 2, viewIdIndex);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        // One observable slot, for colors.
        super(view, 1, null);
        containerLayout = (FrameLayout) bindings[0];
        containerLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial bit is inside mask 3, so the first bind sets the background.
            dirtyFlags = 0x2l;
        }
        k();
    }

    @Override
    public final void d() {
        long dv;
        synchronized (this) {
            dv = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors c = colors;
        android.content.Context f = e.getContext();

        // A null colors object gives a background color of 0.
        int v = ((dv & 3) != 0)
                ? ((c != null) ? c.c(f, "groupedBackground") : 0)
                : 0;

        if ((dv & 3) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(v, containerLayout);
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean j(int indexChild, int field, Object listener) {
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
        m(0, object);
        this.colors = object;
        synchronized (this) {
            dirtyFlags |= 0x1l;
        }
        // Notifies property 1 and then schedules the rebind, so observers see the change before
        // the views update.
        c(1);
        k();
    }

}
