package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding3.text.ViewBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;
import tint.ViewBackgroundAdapter;

/**
 * Colors the container with the grouped background and the label with the secondary grouped
 * background and secondary text color.
 */
public final class GroupedTextBinding3 extends AbstractColorsLabelBinding {
  // dirty flag
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout container;

  public GroupedTextBinding3(View root) {
    this(root, r4.i_2.h(root, 2, null));
  }

  private GroupedTextBinding3(View root, Object[] bindings) {
    super(root, (TextView) bindings[1]);
    // The container is kept as a field so d can set its background.
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0x2 is the first bind, and mask 0x3 runs it together with color changes.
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
    int colorsGroupedBackground = 0;
    int colorsSecondaryGroupedBackground = 0;
    int colorsTextColorSecondary = 0;

    // All three values come from one colors object. If it is null, each becomes 0 and the views
    // are set transparent.
    if (((dirtyFlags & 0x3L) != 0) && (colors != null)) {
      colorsGroupedBackground = colors.getColor(e.getContext(), "groupedBackground");
      colorsSecondaryGroupedBackground = colors.getColor(e.getContext(), "secondaryGroupedBackground");
      colorsTextColorSecondary = colors.getColor(e.getContext(), "textColorSecondary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
        // The container and the label use different adapter classes for their background.
        ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackground, this.container);
        ViewBindingAdapters.setBackgroundColor(colorsSecondaryGroupedBackground, this.textView);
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
    c(1);
    k();
  }
}
