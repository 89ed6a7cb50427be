/*
 * Binds a carousel banner card whose only kept view is the root frame. Seven more views are
 * located through sViewsWithIds at indices 1 to 7, but no field keeps them. mDirtyFlags starts at
 * 0x2, j adds 0x1 on a field-0 change of local field 0, and f reports whether bits remain. d
 * clears the bits without writing to any view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class ShopOrderCarouselBannerBinding extends AbstractColorsFrameOnlyBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shop_order_carousel_banner_card, 1);
    sViewsWithIds.put(R.id.shop_order_carousel_banner_background, 2);
    sViewsWithIds.put(R.id.shop_order_carousel_banner_background_image, 3);
    sViewsWithIds.put(R.id.shop_order_carousel_banner_title, 4);
    sViewsWithIds.put(R.id.shop_order_carousel_banner_subtitle, 5);
    sViewsWithIds.put(R.id.shop_order_carousel_banner_image, 6);
    sViewsWithIds.put(R.id.shop_order_carousel_banner_selectable, 7);
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  public ShopOrderCarouselBannerBinding(View root) {
    // 8 covers index 0, the frame, plus the seven mapped indices 1 to 7.
    this(root, r4.i_2.h(root, 8, sViewsWithIds));
  }

  private ShopOrderCarouselBannerBinding(View root, Object[] bindings) {
    super(root, (FrameLayout) bindings[0]);
    this.frame.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Replaces the -1 start value with 0x2, so f reports pending work until the first d pass.
      mDirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final void d() {
      synchronized (this) {
          mDirtyFlags = 0;
      }
  }

  @Override
  public final boolean f() {
      synchronized (this) {
          return mDirtyFlags != 0;
      }
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
      // Only local field 0 is handled, and only its fieldId 0 marks the flags; everything else
      // returns false.
      if (localFieldId != 0) {
          return false;
      }
      if (fieldId == 0) {
          synchronized (this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  public final void setColors(Colors colors) {}

}
