/*
 * Paints a grouped-list row with three colors from a Colors model: the container background, the
 * text view's background and the text color. setColors, or a change reported on local field 0,
 * sets bit 0x1, and the constructor sets 0x2. d consumes both bits through mask 0x3, reads the
 * three colors, and applies them together.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

public final class GroupedItemBinding2 extends TitleOnlyBinding {

  public long dirtyFlags = -1;

  public final LinearLayout container;

  public GroupedItemBinding2(View root) {
    // Two slots: slot 0 is the container layout kept here, and slot 1 is the text view handed to
    // the superclass.
    this(root, r4.i_2.h(root, 2, null));
  }

  private GroupedItemBinding2(View root, Object[] bindings) {
    super(root, (TextView) bindings[1]);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.textView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Bit 0x2 makes the first d pass paint even before any model is set; in that case all three
      // colors are 0.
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    // Despite their long names, each of these locals holds exactly one color, the first key read
    // into it below.
    int colorsGroupedBackgroundColorsSecondaryGroupedBackgroundInt0 = 0;
    int colorsSecondaryGroupedBackgroundColorsTextColorSecondaryInt1 = 0;
    int colorsTextColorSecondaryAndroidColorTextColorSecondaryInt2 = 0;

    // Any of 0x1, 0x2 or 0x3 passes the 0x3 mask; only a dirtyFlags of 0 skips both blocks.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null model each color stays 0, transparent as an ARGB int, and that 0 is still
        // applied.
        if (colors != null) {
          // read colors.groupedBackground
          colorsGroupedBackgroundColorsSecondaryGroupedBackgroundInt0 = colors.getColor(e.getContext(), "groupedBackground");
          // read colors.secondaryGroupedBackground
          colorsSecondaryGroupedBackgroundColorsTextColorSecondaryInt1 = colors.getColor(e.getContext(), "secondaryGroupedBackground");
          // read colors.textColorSecondary
          colorsTextColorSecondaryAndroidColorTextColorSecondaryInt2 = colors.getColor(e.getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      tint.ViewBackgroundAdapter.setBackgroundColor(colorsGroupedBackgroundColorsSecondaryGroupedBackgroundInt0, this.container);
      // The text view's background takes secondaryGroupedBackground, while the container above
      // takes groupedBackground.
      app.binding3.text.ViewBindingAdapters.setTextBackgroundColor(colorsSecondaryGroupedBackgroundColorsTextColorSecondaryInt1, this.textView);
      this.textView.setTextColor(colorsTextColorSecondaryAndroidColorTextColorSecondaryInt2);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    // After the model is stored, bit 0x1 is set under the lock so the next d pass rereads all
    // three colors.
    m(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }
}
