/*
 * Binds a ticket header, a LinearLayout container with three TextView labels, all colored from one
 * Colors source. bindColors and change callbacks for slot 0 set bit 0x1, the constructor sets 0x2,
 * and d() clears the bits and recolors everything when either bit was set. All three labels take
 * textColorSecondary. Only the first label also gets a tertiaryGroupedBackground ColorDrawable,
 * and the container gets groupedBackground through ViewBackgroundAdapter.
 */
package app.binding3;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

import tint.ViewBackgroundAdapter;

public final class TicketHeaderBinding extends ThreeLabelBinding  {
  public static final SparseIntArray sViewsWithIds;

  static {
    final SparseIntArray viewsWithIds = new SparseIntArray();
    // Puts the header icon at slot 4, the last of five slots; that view is not kept in a field
    // here.
    viewsWithIds.put(R.id.id_ticket_header_icon, 4);
    sViewsWithIds = viewsWithIds;
  }

  public final LinearLayout headerContainer;

  public long dirtyFlags = -1L;

  public TicketHeaderBinding(View root) {
    this(root, r4.i_2.h(root, 5, sViewsWithIds));
  }

  private TicketHeaderBinding(View root, Object[] bindings) {
    // The superclass receives slots 3, 1 and 2 in that order; slot 0 is the container stored
    // below.
    super(root, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
    this.firstLabel.setTag(null);
    this.secondLabel.setTag(null);
    this.thirdLabel.setTag(null);
    this.headerContainer = (LinearLayout) bindings[0];
    this.headerContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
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

    final long dirtyFlagsOrNot = (dirtyFlags & 0x3L);
    int groupedBackgroundColor = 0;
    int tertiaryGroupedBackgroundColor = 0;
    int secondaryTextColor = 0;
    // Without colors all three values stay 0 and are still applied, since the apply step checks
    // only the mask.
    if (dirtyFlagsOrNot != 0 && colors != null) {
      groupedBackgroundColor = colors
          .getColor(e.getContext(), "groupedBackground");
      tertiaryGroupedBackgroundColor = colors
          .getColor(e.getContext(), "tertiaryGroupedBackground");
      secondaryTextColor = colors
          .getColor(e.getContext(), "textColorSecondary");
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.firstLabel.setTextColor(secondaryTextColor);
      this.firstLabel.setBackground(new ColorDrawable(tertiaryGroupedBackgroundColor));
      this.secondLabel.setTextColor(secondaryTextColor);
      this.thirdLabel.setTextColor(secondaryTextColor);
      ViewBackgroundAdapter.applyBackgroundColor(groupedBackgroundColor, this.headerContainer);
    }
  }

  @Override
  public final void bindColors(Colors Colors) {
    this.m(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    }
    this.c(1);
    this.k();
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Only slot 0 is handled; any other slot returns false without touching the bits.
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
