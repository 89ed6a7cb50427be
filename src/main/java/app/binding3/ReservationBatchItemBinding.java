/*
 * Binds a reservation batch row: a background layout, a text view, an image and a title view all
 * take colors from a Colors source. Setters and change callbacks set bits in mDirtyFlags: 0x1 for
 * colors, 0x2 for a field change on local field 1, and 0x4 for the initial bind. f reports pending
 * bits, and d takes and clears them. It then recomputes three colors and applies them when 0x1 or
 * 0x4 is set.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.binding3.text.ViewBindingAdapters;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;
import tint.ViewBackgroundAdapter;

public final class ReservationBatchItemBinding extends AbstractColorsStringsImageTextBinding {
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Index 5 is the only one not read by the constructor; the 6 passed to r4.i_2.h matches
    // indices 0 through 5.
    sViewsWithIds.put(R.id.reservation_space_order_batch_item_bg, 5);
  }
  // dirty flag
  public long mDirtyFlags = -1L;
  // views
  public final LinearLayout bgLayout;

  public ReservationBatchItemBinding(View root) {
    this(root, r4.i_2.h(root, 6, sViewsWithIds));
  }

  private ReservationBatchItemBinding(View root, Object[] bindings) {
    // Slots 4, 2 and 3 are passed to the superclass in that order; slot 1 is the layout that later
    // takes the background color, and slot 0 the root frame.
    super(root, (ImageView) bindings[4], (TextView) bindings[2], (AppCompatTextView) bindings[3]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.bgLayout = (LinearLayout) bindings[1];
    this.bgLayout.setTag(null);
    this.textView.setTag(null);
    this.imageView.setTag(null);
    this.titleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Replaces the -1 start value with the initial-bind bit, so the first d pass (0x4 & 0x5
      // non-zero) applies every color.
      mDirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
      // Slot 0 is the colors source setColors passes to m; slot 1 only sets 0x2, and only for
      // fieldId 0.
      switch (localFieldId) {
          case 0: {
              return onColorsChanged(fieldId);
          }
          case 1: {
              if (fieldId == 0) {
                  synchronized (this) {
                      mDirtyFlags |= 0x2L;
                  }
                  return true;
              }
              return false;
          }
      }
      return false;
  }
  @Override
  public final boolean f() {
      synchronized (this) {
          return mDirtyFlags != 0;
      }
  }

  /**
   * fieldId 0 from the colors source sets 0x1 and returns true; other ids return false.
   */
  public final boolean onColorsChanged(int fieldId) {
      switch (fieldId) {
          case 0: {
              synchronized (this) {
                  mDirtyFlags |= 0x1L;
                  return true;
              }
          }
      }
      return false;
  }

  @Override
  public final void d() {
      long dirtyFlags = 0;
      // The flags are copied and zeroed in one locked step, so bits set while views are being
      // updated survive for the next pass.
      synchronized (this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      Colors colors = mColors;

      int colorsTextColorTertiaryColorsContextColorsTextColorTertiary = 0;
      int colorsSecondaryGroupedBackgroundColorsContextColorsSecondaryGroupedBackground = 0;
      int colorsTextColorSecondaryColorsContextColorsTextColorSecondary = 0;

      // Mask 0x5 is colors change or initial bind. A 0x2 bit alone matches nothing here, so that
      // pass only clears the flags. Example: flags 0x3 give 0x3 & 0x5 = 1, so all three colors are
      // read.
      if (((dirtyFlags & 0x5L) != 0) && (colors != null)) {
          colorsTextColorTertiaryColorsContextColorsTextColorTertiary =
                  colors.getColor(e.getContext(), "textColorTertiary");
          colorsSecondaryGroupedBackgroundColorsContextColorsSecondaryGroupedBackground =
                  colors.getColor(e.getContext(), "secondaryGroupedBackground");
          colorsTextColorSecondaryColorsContextColorsTextColorSecondary =
                  colors.getColor(e.getContext(), "textColorSecondary");
      }
      if ((dirtyFlags & 0x5L) != 0) {
          // textColorSecondary serves twice, tinting the image and coloring the title, while
          // tertiary goes to the text view and secondaryGroupedBackground to the layout; null
          // colors leaves all three at 0.
          ViewBackgroundAdapter.setBackgroundColor(
                  colorsSecondaryGroupedBackgroundColorsContextColorsSecondaryGroupedBackground, this.bgLayout);
          this.textView.setTextColor(colorsTextColorTertiaryColorsContextColorsTextColorTertiary);
          ViewBindingAdapters.setTintColor(this.imageView,
                  colorsTextColorSecondaryColorsContextColorsTextColorSecondary);
          this.titleView.setTextColor(colorsTextColorSecondaryColorsContextColorsTextColorSecondary);
      }
  }

  @Override
  public final void setColors(Colors colors) {
      // Registers the new source under slot 0 and sets 0x1 so the next d pass reapplies all
      // colors.
      m(0, colors);
      this.mColors = colors;
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      c(1);
      k();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {}

}
