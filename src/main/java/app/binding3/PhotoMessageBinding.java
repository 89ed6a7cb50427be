/*
 * Binds a single frame and keeps only a dirty-flag set. The constructor seeds the flags, and j
 * adds the colors bit for a field-0 change on local field 0. f reports whether bits are pending,
 * and d clears them without writing to any view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class PhotoMessageBinding extends AbstractColorsFrameBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the text view's id to array index 1 for r4.i_2.h, so the returned array has a slot for
    // it, though no field of this class keeps that view.
    sViewsWithIds.put(R.id.photo_message_text, 1);
  }
  // dirty flag
  public long mDirtyFlags = -1L;

  public PhotoMessageBinding(View root) {
    this(root, r4.i_2.h(root, 2, sViewsWithIds));
  }

  private PhotoMessageBinding(View root, Object[] bindings) {
    super(root, (FrameLayout) bindings[0]);
    this.frame.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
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
