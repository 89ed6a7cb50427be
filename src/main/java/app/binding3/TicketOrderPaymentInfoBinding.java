/*
 * Colors the LinearLayout root of a payment-info layout, which also holds title and detail
 * TextViews, with secondaryGroupedBackground. The constructor maps three views, tags the root with
 * this binding and seeds mDirtyFlags with the initial bit 0x4. setColors and the colors branch of
 * j add 0x1, and the strings branch of j adds 0x2. d takes and clears all bits before applying the
 * background. setStrings has an empty body, so strings reach the flags only through j.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.playback.ViewBackgroundAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.galritro.app.R;

public final class TicketOrderPaymentInfoBinding extends ColorsBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 and 2 of the bindings array hold the title and detail views; slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ticket_order_payment_info_title, 1);
    sViewsWithIds.put(R.id.ticket_order_payment_info_detail, 2);
  }

  // views
  public final LinearLayout mRoot;

  // dirty flag
  public long mDirtyFlags = -1;

public TicketOrderPaymentInfoBinding(View root) {
    this(root, r4.i_2.h(root, 3, sViewsWithIds));
  }

  private TicketOrderPaymentInfoBinding(View root, Object[] bindings) {
    super(root, 2, null
        );
    // Both children stay in locals; no field keeps them.
    final TextView detailView = (TextView) bindings[2];
    final TextView titleView = (TextView) bindings[1];

    this.mRoot = (LinearLayout) bindings[0];
    this.mRoot.setTag(null);

    root.setTag(R.id.dataBinding, this);

    // mark everything dirty for the first binding pass
    synchronized (this) {
        // 0x4 falls inside the 0x5 mask in d, so the first pass sets the background, using 0 if no
        // Colors is present.
        mDirtyFlags = 0x4L;
    }
    k();
  }

  @Override
  public final boolean f() {
    synchronized (this) {
      // Any remaining bit, including the initial 0x4, counts as pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors Colors) {
    // m receives slot 0 and the object before the field is written and bit 0x1 is set under the
    // lock.
    m(0, Colors);
    super.colors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    c(1);
    k();
  }

  @Override
  public final void setStrings(LocalizableStrings strings) {}

  @Override
  public final void d() {
    long dirtyFlags = 0;
    synchronized(this) {
      // One locked copy-and-clear step, so a bit set later is kept for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Colors colors = this.colors;
    int colorsSecondaryGroupedBackgroundAndroidColorLong10 = 0;

    // Example: a strings change leaves the flags at 0x2, and 0x2 & 0x5 = 0, so d neither fetches
    // nor applies a color.
    if ((dirtyFlags & 0x5L) != 0 && colors != null) {
          colorsSecondaryGroupedBackgroundAndroidColorLong10 = colors.getColor(e.getContext(), "secondaryGroupedBackground"
          );
    }
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBackgroundAdapter.setBackgroundColor(colorsSecondaryGroupedBackgroundAndroidColorLong10, mRoot);
    }
  }
  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    // Slot 0 goes to onColorsChanged, and slot 1 sets bit 0x2 only for field id 0. Unknown slots
    // return false.
    switch (localFieldId) {
        case 0 : {
            Colors colors = (Colors) object;
            return onColorsChanged(fieldId);
        }
        case 1 : {
            LocalizableStrings strings = (LocalizableStrings) object;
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
  public final boolean onColorsChanged(int fieldId) {
      // Only field id 0 sets bit 0x1 and returns true.
      switch (fieldId) {
          case 0: {
              synchronized (this) {
                  mDirtyFlags |= 0x1L;
              }
              return true;
          }
      }
      return false;
  }
}
