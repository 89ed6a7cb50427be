/*
 * Paints the root layout's background from the groupedBackground color of a Colors value.
 * setColors registers the value as local field 0, sets bit 0x1 and requests a rebind.
 * onFieldChange sets the same bit when the observed object reports field id 0. The constructor and
 * invalidateAll set 0x2 for a full pass. executeBindings takes and clears the flags under the
 * lock, then reapplies the background when either bit is set.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;

/**
 * Only the root background is bound, from groupedBackground.
 */
public final class ShopDetailShopOrdersBinding extends ColorHolderBinding {
  /**
   * The recycler view id maps to slot 1 so mapBindings can find it, but only slot 0 is kept as a
   * field.
   */
  public static final SparseIntArray viewIdIndices = new SparseIntArray();

  /**
   * The constructor overwrites this with 0x2; afterwards 0x1 means colors changed and 0x2 means a
   * full rebind is pending.
   */
  public long dirtyFlags = -1;

  public final LinearLayout rootLayout;

  static {
    viewIdIndices.put(R.id.shop_detail_shop_orders_recycler_view, 1);
  }

  public ShopDetailShopOrdersBinding(View root) {
    // 2 slots: the root at 0 and the recycler view at 1, which is only looked up.
    this(root, mapBindings(null, root, 2, null, viewIdIndices));
  }

  private ShopDetailShopOrdersBinding(View root, Object[] bindings) {
    // Declares one local field, slot 0 for colors.
    super(root, 1, null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
      // Only the initial bit is set, so the first pass paints the background even before any
      // colors are given.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsGroupedBackgroundInt0 = 0;

    // For example, flags of 0x1 after setColors or 0x2 after construction both give a nonzero
    // result under mask 0x3 and lead to a repaint.
    if ((dirtyFlags & 0x3L) != 0) {

        // Without colors the background is set to 0.
        if (colors != null) {
          // read colors.groupedBackground
          colorsGroupedBackgroundInt0 = colors.getColor(getRoot().getContext(), "groupedBackground");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackgroundInt0));
    }
  }

  @Override
  public final void setColors(Colors colors) {
    // Observation moves to the new object before it is stored, so its later field changes reach
    // onFieldChange as local field 0.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    requestRebind();
  }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.colors == variableId) {
            setColors((Colors) variable);
            return true;
        }
        return false;
    }
}
