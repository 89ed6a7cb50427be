/*
 * Colors a list's background and a toolbar from the colors object. setColors sets bit 0x1 and
 * calls k(). d() takes and clears the flags under the lock and, when mask 5 matches, applies the
 * navigationBarBackground and windowBackground entries. j() routes child 0 to onChangeColors and
 * child 1 to onChangetExtOfToolbar, which sets bit 0x2. No step in d() reads bit 0x2 on its own.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

import styling.ToolbarBindingAdapters;

public final class MerchOrderBinding extends ListToolbarBinding {

    /**
     * Maps the swipe-refresh layout's id to slot 3 of the four-slot array the constructor reads.
     */
    public static final SparseIntArray viewIdIndex;
    static {
        SparseIntArray x = new SparseIntArray();
        x.put(R.id.merch_order_swipe_refresh_layout, 3);
        viewIdIndex = x;
    }

    public long dirtyFlags = -1L;

    public MerchOrderBinding(View view) {
        this(view, r4.i_2.h(view, 4, viewIdIndex));
    }

    private MerchOrderBinding(View view, Object[] bindings) {
        super(view, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        RecyclerView recyclerView = (RecyclerView) bindings[2];
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        list.setTag(null);
        toolbar.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 is the initial bit and mask 5 includes it, so the first d() colors the list and
            // toolbar. If colors is still null at that point, both are painted with 0.
            dirtyFlags = 0x4l;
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

        // Example: a dv of 0x2 gives 0x2 & 5 = 0, so both values stay 0 and no view is touched.
        int v = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "navigationBarBackground") : 0)
                : 0;

        int v1 = ((dv & 5) != 0)
                ? ((c != null) ? c.c(f, "windowBackground") : 0)
                : 0;

        if ((dv & 5) != 0) {
            list.setBackground(new ColorDrawable(v1));
            ToolbarBindingAdapters.setBackgroundColor(v, toolbar);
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
        switch (indexChild) {
            case 0:
                Colors colors = (Colors) listener;
                return onChangeColors(field);
            case 1:
                return onChangetExtOfToolbar((LocalizableStrings) listener, field);
        }
        return false;
    }

    //
    // 以下、変化した BindingField ごとの処理
    //

    public final boolean onChangeColors(int field) {
        // Field 0 sets 0x1 and returns true. Any other field changes nothing and returns false.
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangetExtOfToolbar(LocalizableStrings object, int field) {
        if (field == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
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
