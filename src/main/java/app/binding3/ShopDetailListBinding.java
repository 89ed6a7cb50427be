/*
 * Sets a frame container's background to the windowBackground entry of the colors object. Setting
 * colors adds bit 0x1, and construction leaves the initial bit 0x2. d() takes and clears both bits
 * under the lock and repaints when either was pending. Change events on child 0 re-mark the colors
 * bit.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import app.binding.BackgroundBindingAdapter;

public final class ShopDetailListBinding extends ColorsOnlyRowBinding {

    /**
     * Slot 1 is the swipe-refresh layout and slot 2 the recycler view, as the constructor's casts
     * expect. The container fills slot 0.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        SparseIntArray x = new SparseIntArray();
        x.put(R.id.shop_detail_swipe_refresh_layout, 1);
        x.put(R.id.shop_detail_recycler_view, 2);
        viewIdIndex = x;
    }

    public long dirtyFlags = -1L;
    public final FrameLayout listContainer;

    public ShopDetailListBinding(View view) {
        super(view, 1, null);
        Object[] bindings = r4.i_2.h(view, 3, viewIdIndex);
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[1];
        listContainer = (FrameLayout) bindings[0];
        listContainer.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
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

        // Example: dv of 0x1 after setColors gives 0x1 & 3 = 1, so the value is computed. Null
        // colors yield 0, a transparent background.
        int v = ((dv & 3) != 0)
                ? ((c != null) ? c.c(f, "windowBackground") : 0)
                : 0;

        if ((dv & 3) != 0) {
            BackgroundBindingAdapter.setBackgroundColor(v, listContainer);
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
        // Any child index other than 0 returns false without touching the flags.
        return (indexChild == 0)
                ? onChangeColors((Colors) listener, field)
                : false;
    }

    //
    // 以下、変化した BindingField ごとの処理
    //

    private boolean onChangeColors(Colors object, int field) {
        // Field 0 alone sets 0x1. Other fields report no change.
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
        c(1);
        k();
    }

}
