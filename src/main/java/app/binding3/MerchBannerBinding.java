/*
 * Binds a banner whose root is a single FrameLayout. Dirty state is a bit set: the constructor
 * sets 0x2, and a change reported for slot 0 with field id 0 sets 0x1. f() reports any set bit,
 * and d() only clears them.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class MerchBannerBinding extends FrameBinding4  {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewsWithIds = new SparseIntArray();
    // The banner view id takes slot 1 of the two-slot array; slot 0 is the FrameLayout passed to
    // the superclass.
    viewsWithIds.put(R.id.merch_order_carousel_banner_view, 1);
    sViewsWithIds = viewsWithIds;
  }

  public long dirtyFlags = -1L;

  public MerchBannerBinding(View root) {
    this(root, r4.i_2.h(root, 2, sViewsWithIds));
  }

  private MerchBannerBinding(View root, Object[] bindings) {
    super(root, (FrameLayout) bindings[0]);
    this.frame.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    this.k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void d() {
    // Clears every bit without reading colors or touching views, so f() returns false until the
    // next change sets a bit.
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final void bindColors(Colors Colors) {}
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch(localFieldId)  {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
