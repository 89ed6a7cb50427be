package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Only the root background is bound, from groupedBackground.
 */
public final class ShopOrdersBinding extends ColorHolderBinding {
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  static {
    viewIdIndices.put(R.ViewIds.shop_detail_shop_orders_recycler_view, 1);
  }

  public ShopOrdersBinding(View root) {
    // 2 slots: the root at 0 and the recycler view at 1, which is only looked up.
    this(root, r4.i_2.h(root, 2, viewIdIndices));
  }

  private ShopOrdersBinding(View root, Object[] bindings) {
    // Declares one local field, slot 0 for colors.
    super(root, 1, null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.ViewIds.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsGroupedBackgroundInt0 = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // Without colors the background is set to 0.
        if (colors != null) {
          // read colors.groupedBackground
          colorsGroupedBackgroundInt0 = colors.getColor(e.getContext(), "groupedBackground");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      tint.ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackgroundInt0, this.rootLayout);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    m(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
}
