/*
 * Binds a Colors object to a layout whose only view is a LinearLayout root, tinting its background
 * with the "windowBackground" color through ViewBackgroundAdapter. setColors and onChangeColors
 * set bit 0x1, and the constructor sets bit 0x2. d() takes and clears both bits under the lock,
 * then applies the tint if either was set.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class WindowBackgroundBinding2 extends ColorsOnlyBindingA {
  public final LinearLayout rootLayout;

  public long mDirtyFlags = -1;
  public WindowBackgroundBinding2(View root) {
    // A single slot and no id map: the root at index 0.
    this(root, r4.i_2.h(root, 1, null));
  }
  private WindowBackgroundBinding2(View root, Object[] bindings) {
    super(root, 1, null);
    this.rootLayout = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Only the full-bind bit is set, so the first pass tints the root even if setColors is never
      // called.
      mDirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    m(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    c(1);
    k();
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
    // Only field id 0 marks the colors dirty; other ids return false.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reset together with the read, so a change made in the meantime is not dropped.
      mDirtyFlags = 0;
    }
    int colorsGetColorRootContextWindowBackground = 0;
    Colors colors = mColors;

    // Mask 0x3 covers both bits. Null colors leave the tint value at 0.
    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        // read colors.getColor(root.getContext(), "windowBackground")
        colorsGetColorRootContextWindowBackground = colors.getColor(e.getContext(), "windowBackground");
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBackgroundAdapter.setBackgroundTint(colorsGetColorRootContextWindowBackground, this.rootLayout);
    }
  }
}
