/*
 * Binding for a photo-cell layout that keeps only its FrameLayout root and applies no colors. The
 * constructor sets the full-bind bit, d() clears every bit under the lock, and f() reports true
 * until that happens.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class PhotoCellBinding extends FrameLayoutOnlyBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Image, overlay and status views are mapped to slots 1 to 4, but only slot 0, the root, is
    // used.
    sViewsWithIds.put(R.id.photo_cell_image, 1);
    sViewsWithIds.put(R.id.photo_cell_overlay, 2);
    sViewsWithIds.put(R.id.photo_cell_status_image, 3);
    sViewsWithIds.put(R.id.photo_cell_status_text, 4);
  }

  public long mDirtyFlags = -1L;

  public PhotoCellBinding(View root) {
    super(root
        , (FrameLayout) r4.i_2.h(root, 5, sViewsWithIds)[0]
        );
    this.frameLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // This layout binds nothing from the colors.
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    // A field id of 0 still sets bit 0x1, so f() turns true until the next pass of d() clears it.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void d() {
    // No view is touched; clearing the flags is the whole pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
