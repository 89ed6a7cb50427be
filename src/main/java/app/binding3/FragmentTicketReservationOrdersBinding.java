/*
 * Binds a Colors object to the ticket-reservation orders fragment layout, painting the root
 * FrameLayout with the "groupedBackground" color. Pending work is tracked as bits in one long.
 * setColors and onChangeColors set bit 0x1, and the constructor and invalidateAll set bit 0x2.
 * executeBindings takes and clears the bits under the object lock, then applies the color.
 * hasPendingBindings reports whether any bit is still set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class FragmentTicketReservationOrdersBinding extends FragmentTicketReservationOrdersBindingBase {
  /**
   * Maps layout ids to slots in the bindings array. The swipe-refresh layout and recycler view get
   * slots 1 and 2 but are not kept in fields here; slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.ticket_reservation_orders_swipe_refresh_layout, 1);
    sViewsWithIds.put(R.id.ticket_reservation_orders_recycler_view, 2);
  }

  public final FrameLayout rootLayout;

  /**
   * Each bit marks pending work: 0x1 for a colors change and 0x2 for a full rebind. The -1
   * starting value is overwritten in the constructor.
   */
  public long mDirtyFlags = -1L;

  public FragmentTicketReservationOrdersBinding(View root) {
    // Three slots: the root at 0 plus the two ids registered above.
    this(root, mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private FragmentTicketReservationOrdersBinding(View root, Object[] bindings) {
    super(root, 1, null);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root view with this binding, so code holding only the view can get the binding
    // back.
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Only the full-rebind bit is set, so the first executeBindings applies the color even if
        // setColors is never called.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Registers the object under local field id 0, which is why onFieldChange handles case 0.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int fieldId) {
    // Only a field id of 0 marks the colors dirty. Any other property id is ignored and reported
    // as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears under the lock, so a change that lands while bindings run sets a fresh
      // bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsGetColorRootContextGroupedBackground = 0;
    Colors colors = mColors;

    // Mask 0x3 covers both the colors bit and the full-rebind bit. With null colors the value
    // stays 0, so the root gets a ColorDrawable of 0, which is fully transparent.
    if ((dirtyFlags & 0x3L) != 0) {

        if (colors != null) {
          // read colors.getColor(root.getContext(), "groupedBackground")
          colorsGetColorRootContextGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGetColorRootContextGroupedBackground));
    }
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the colors variable is accepted and any other id returns false. A value that is not
        // a Colors fails the cast with ClassCastException.
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
