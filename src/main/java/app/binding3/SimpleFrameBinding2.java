/*
 * Binding for a layout made of a single FrameLayout root that applies no colors. The constructor
 * sets the full-bind bit, f() reports any set bit as pending, and d() only clears the flags.
 */
package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class SimpleFrameBinding2 extends FrameLayoutColorsBinding {
  public long mDirtyFlags = -1L;

  public SimpleFrameBinding2(View root) {
    // One slot and no id map: the root FrameLayout at index 0.
    super(root, (FrameLayout) r4.i_2.h(root, 1, null)[0]);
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
    // Field id 0 still sets bit 0x1, which keeps f() true until d() next clears it.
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
    // There is nothing to apply, so a pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
