package app.binding3;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import text.ViewBindingAdapters;

/**
 * Binds colors onto a single button inside a root FrameLayout.
 */
public final class ButtonFrameBinding extends ButtonColorBinding2  {
  public long dirtyFlags = -1L;

  public ButtonFrameBinding(View root) {
    this(root, r4.i_2.h(root, 2, null));
  }

  private ButtonFrameBinding(View root, Object[] bindings) {
    super(root, (MaterialButton) bindings[1]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.button.setTag(null);
    root.setTag(R.ViewIds.dataBinding, this);
    synchronized (this) {
      // 0x2 is the first-bind bit; 0x1 is set when colors change.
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
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors colors = this.mColors;

    // A colors change or the first bind repaints both the button text and its tint.
    final long dirtyFlagsOrNot = (dirtyFlags & 0x3L);
    int tertiaryGroupedBackgroundColor = 0;
    int secondaryTextColor = 0;
    // With null colors both values stay 0 and are still applied to the button.
    if (dirtyFlagsOrNot != 0 && colors != null) {
      tertiaryGroupedBackgroundColor = colors
          .getColor(e.getContext(), "tertiaryGroupedBackground");
      secondaryTextColor = colors
          .getColor(e.getContext(), "textColorSecondary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapters.setForegroundColor(this.button, secondaryTextColor);
      ViewBindingAdapters.setBackgroundTintColor(this.button, tertiaryGroupedBackgroundColor);
    }
  }

  @Override
  public final void bindColors(Colors Colors) {
    // Colors are input 0, which sets dirty bit 0x1.
    this.m(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    // The bit is set before k() so the next pass sees the new colors.
    this.c(1);
    this.k();
  }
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
