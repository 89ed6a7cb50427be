/*
 * Binds an orderable payment row: the root LinearLayout background, the icon tint and the title
 * and subtitle text colors all come from one Colors model. Two observable slots are used, slot 0
 * for a Drawables model and slot 1 for Colors, each with its own dirty bit (1 and 2), and bit 4
 * marks full invalidation. d applies colors only when bit 2 or 4 is pending, so a Drawables change
 * alone clears its bit without touching any view.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.galritro.app.R;

import app.binding3.tint.ViewBackgroundAdapter;
import app.binding3.text.ViewBindingAdapters;
import r4.i_2;

public final class TicketOrderPaymentBindingImpl
    extends ImageTextBaseBinding {
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.ticket_order_payment_orderable_quantity, 4);
    viewIndices.put(R.id.ticket_order_payment_orderable_minus, 5);
    viewIndices.put(R.id.ticket_order_payment_orderable_quantity_value, 6);
    viewIndices.put(R.id.ticket_order_payment_orderable_plus, 7);
  }

  /**
   * The -1 initializer is replaced with 4 in the constructor body.
   */
  public long dirtyFlags = -1L;

  public final LinearLayout rootLayout;

  public TicketOrderPaymentBindingImpl(View root) {
    // The array holds 8 entries; viewIndices places the four quantity views at 4 to 7.
    this(root, i_2.h(root, 8, viewIndices));
  }

  // The views are mapped before the superclass is constructed.
  private TicketOrderPaymentBindingImpl(View root, Object[] bindings) {
    // Entries 1, 3 and 2 fill the superclass's icon and two text views, and entry 0 is the root
    // LinearLayout.
    super(root, (ImageView)bindings[1], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[2]);
    final ImageView imageView0 = (ImageView)bindings[5];
    final ImageView imageView1 = (ImageView)bindings[7];
    final TextView textView0 = (TextView)bindings[4];
    final TextView textView1 = (TextView)bindings[6];
    final LinearLayout linearLayout0 = (LinearLayout)bindings[0];
    this.rootLayout = linearLayout0;
    this.rootLayout.setTag(null);
    super.icon.setTag(null);
    super.titleView.setTag(null);
    super.subtitleView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Bit 4 serves as full invalidation here because bits 1 and 2 belong to the drawables and
      // colors slots.
      this.dirtyFlags = 4L;
    }
    this.k();
  }

  @Override
  public final void d() {
    long dirtyFlag;
    synchronized (this) {
      dirtyFlag = this.dirtyFlags;
      // Read and clear happen in one locked step so a change during the apply is not lost.
      this.dirtyFlags = 0L;
    }
    final Colors _tmp = this.colors;
    // Mask 6 covers colors (2) and invalidation (4) but not drawables (1). A lone pending 1 gives
    // 1 & 6 = 0 and nothing is applied, while the post-construction 4 gives 4 & 6 = 4 and all
    // colors are applied.
    long colorsDirty = dirtyFlag & 6L;
    int tertiaryColor;
    int backgroundColor;
    int secondaryColor;
    if (colorsDirty != 0L && _tmp != null) {
      tertiaryColor = _tmp.getColor(this.e.getContext(), "textColorTertiary");
      backgroundColor = _tmp.getColor(this.e.getContext(), "secondaryGroupedBackground");
      secondaryColor = _tmp.getColor(this.e.getContext(), "textColorSecondary");
    } else {
      // Without a model every color is 0, so the background, icon tint and both texts all get a
      // fully transparent color.
      tertiaryColor = 0;
      backgroundColor = 0;
      secondaryColor = 0;
    }
    if (colorsDirty != 0L) {
      ViewBackgroundAdapter.setBackgroundColor(backgroundColor, this.rootLayout);
      // The icon is tinted with the same secondary color that the subtitle uses.
      ViewBindingAdapters.setImageTint(this.icon, secondaryColor);
      this.titleView.setTextColor(tertiaryColor);
      this.subtitleView.setTextColor(secondaryColor);
    }
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    switch (localFieldId) {
    case 0: {
      final Drawables drawables = (Drawables)object;
      // Drawables events go to onDrawablesChanged, which records only bit 1.
      return onDrawablesChanged(fieldId);
    }
    case 1: {
      final Colors changedColors = (Colors)object;
      // Only field id 0 on the Colors slot sets bit 2; other ids return false.
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 2L;
        }
        return true;
      }
      return false;
    }
    }
    return false;
  }

  /**
   * Sets bit 1 and returns true only for field id 0; any other id returns false and leaves the
   * flags alone.
   */
  public final boolean onDrawablesChanged(int fieldId) {
    switch (fieldId) {
    case 0: {
      synchronized (this) {
        this.dirtyFlags |= 1L;
      }
      return true;
    }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Colors use slot 1, the index j casts to Colors, and bit 2, which d's mask picks up.
    this.m(1, colors);
    this.colors = colors;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    this.c(1);
    this.k();
  }
}
