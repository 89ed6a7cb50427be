package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Binds primary and secondary text colors onto a button and a label. Bit 0x1 marks colors, 0x2 the
 * first bind.
 */
public final class ColoredButtonBinding extends AbstractColorsButtonTextBinding {
  // dirty flag
  public long mDirtyFlags = -1L;

  public ColoredButtonBinding(View root) {
    this(root, r4.i_2.h(root, 3, null));
  }

  private ColoredButtonBinding(View root, Object[] bindings) {
    // Index 2 is the button and index 1 the label. Index 0 is the root layout.
    super(root, (AppCompatButton) bindings[2], (TextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.button.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // The first pass goes through mask 0x3 even before any colors are set.
      mDirtyFlags = 0x2L;
    }
    k();
  }

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = mColors;
    int colorsColorPrimary = 0;
    int colorsTextColorSecondary = 0;

    // With colors null both stay 0, so the texts become transparent.
    if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
      colorsColorPrimary = colors.getColor(e.getContext(), "colorPrimary");
      colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setTextColor(colorsColorPrimary);
        this.textView.setTextColor(colorsTextColorSecondary);
    }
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
  public final boolean j(int localFieldId, int fieldId, Object object) {
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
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
    // Notifies property id 1 after the flag is set, so that observers and the rebind happen in
    // this order.
    c(1);
    k();
  }
}
