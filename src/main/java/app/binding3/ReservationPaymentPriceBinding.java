/*
 * Paints the background of a reservation payment price row with the secondaryGroupedBackground
 * color from a Colors model. setColors, or a change on local field 0, sets bit 0x1; local field 1
 * sets 0x2; the constructor sets 0x4. d repaints the root layout only when 0x1 or 0x4 is pending.
 * setStrings ignores its value.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class ReservationPaymentPriceBinding extends ColorStringsBinding {
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  static {
    // Slots 1 and 2 hold the price title and value views; neither is kept in a field or bound.
    viewIdIndices.put(R.id.reservation_order_payment_price_title, 1);
    viewIdIndices.put(R.id.reservation_order_payment_price_value, 2);
  }

  public ReservationPaymentPriceBinding(View root) {
    this(root, r4.i_2.h(root, 3, viewIdIndices));
  }

  private ReservationPaymentPriceBinding(View root, Object[] bindings) {
    // Slot 0 of the three-slot array is the root layout, and this class keeps it.
    super(root, 2, null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      dirtyFlags = 0x4L;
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
        return onChangeColors(fieldId);
      case 1 :
        if (fieldId == 0) {
          synchronized(this) {
            dirtyFlags |= 0x2L;
          }
          return true;
        }
        return false;
    }
    return false;
  }

  public final boolean onChangeColors(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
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
    int colorsSecondaryGroupedBackgroundInt0 = 0;

    // After construction 0x4 & 0x5 = 4, and after setColors 0x1 & 0x5 = 1, so the color is read; a
    // lone 0x2 gives 0 and nothing is repainted.
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null model the background color stays 0, transparent as an ARGB int.
        if (colors != null) {
          // read colors.secondaryGroupedBackground
          colorsSecondaryGroupedBackgroundInt0 = colors.getColor(e.getContext(), "secondaryGroupedBackground");
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      tint.ViewBackgroundAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundInt0, this.rootLayout);
    }
  }

  @Override
  public final void setColors(Colors colors) {
    // Bit 0x1 is set under the lock after the model is stored, so the next d pass reads the new
    // background color.
    m(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {
  }
}
