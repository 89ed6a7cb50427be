/*
 * Sets the background of a ticket detail screen's root FrameLayout from the "groupedBackground"
 * entry of a Colors model. The public constructor gets an Object array from i_2.h, sized 3 with
 * viewIndices placing the swipe refresh layout at 1 and the recycler view at 2. The private
 * constructor keeps the root at index 0 and marks a full rebind. setColors and j set bit 1, and d
 * applies the color whenever bit 1 or bit 2 is pending.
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
import r4.i_2;

public final class TicketDetailBindingImpl
    extends ColorsBinding2 {
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.ticket_detail_swipe_refresh_layout, 1);
    viewIndices.put(R.id.ticket_detail_recycler_view, 2);
  }

  /**
   * The -1 initializer is replaced with 2 in the constructor body, leaving only the
   * full-invalidation bit set.
   */
  public long dirtyFlags = -1L;

  public final FrameLayout rootLayout;

  public TicketDetailBindingImpl(View root) {
    this(root, i_2.h(root, 3, viewIndices));
  }

  // The views are mapped before the superclass is constructed.
  private TicketDetailBindingImpl(View root, Object[] bindings) {
    // Unlike the sibling bindings, no views are passed to the superclass here; only the root is
    // stored below.
    super(root, 1, null);
    final RecyclerView recyclerView0 = (RecyclerView)bindings[2];
    final SwipeRefreshLayout swipeRefreshLayout0 = (SwipeRefreshLayout)bindings[1];
    final FrameLayout frameLayout = (FrameLayout)bindings[0];
    this.rootLayout = frameLayout;
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    this.k();
  }

  @Override
  public final void d() {
    long dirtyFlag;
    synchronized (this) {
      // Clearing inside the same lock keeps any bit set during the apply for the next pass.
      dirtyFlag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors _tmp = this.colors;
    // Example: right after construction the flags are 2, and 2 & 3 = 2, so the background is
    // applied even with no model yet.
    long colorsDirty = dirtyFlag & 3L;
    int backgroundColor = colorsDirty != 0L && _tmp != null
        ? _tmp.getColor(this.e.getContext(), "groupedBackground") : 0;
    if (colorsDirty != 0L) {
      BackgroundBindingAdapter.setBackgroundColor(backgroundColor, this.rootLayout);
    }
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
    case 0: {
      final Colors changedColors = (Colors)object;
      // Only field id 0 on slot 0 marks the colors bit; any other combination returns false.
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Slot 0 is the index that j casts to Colors.
    this.m(0, colors);
    this.colors = colors;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.c(1);
    this.k();
  }
}
