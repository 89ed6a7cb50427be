/*
 * Wires only the root frame layout of a photo banner and tracks pending bits without applying
 * anything. The constructor sets 0x2 and j sets 0x1 for local field 0. However, d just clears the
 * bits and setColors ignores its argument, so no color ever reaches a view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class PhotoBannerBinding extends FrameContainerBinding {
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  static {
    // Slots 1 to 7 hold the card, the two background views, the title, subtitle, image and
    // selectable views; none is kept in a field.
    viewIdIndices.put(R.id.photo_banner_card, 1);
    viewIdIndices.put(R.id.photo_banner_background, 2);
    viewIdIndices.put(R.id.photo_banner_background_image, 3);
    viewIdIndices.put(R.id.photo_banner_title, 4);
    viewIdIndices.put(R.id.photo_banner_subtitle, 5);
    viewIdIndices.put(R.id.photo_banner_image, 6);
    viewIdIndices.put(R.id.photo_banner_selectable, 7);
  }

  public PhotoBannerBinding(View root) {
    this(root, r4.i_2.h(root, 8, viewIdIndices));
  }

  private PhotoBannerBinding(View root, Object[] bindings) {
    super(root, (FrameLayout) bindings[0]);
    this.frameLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
    // Clearing every bit makes f return false afterwards, and no view is touched.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public final void setColors(Colors colors) {
  }
}
