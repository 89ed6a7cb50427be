/*
 * Paints a LinearLayout's background from a Colors model. setColors registers the model for change
 * events, sets a dirty bit and requests a rebind, and executeBindings then looks up the window
 * background color and applies it. Change events from the registered model reach onFieldChange,
 * which sets the same bit. A long bitmask guarded by the instance lock tracks pending work: bit 1
 * for colors, bit 2 for invalidateAll.
 */
package app.binding3;

import com.solbevia.fespli.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.solbevia.fespli.model.Colors;
import com.galritro.app.R;


public final class HomeBannersBindingImpl
    extends HomeBannersBinding {
  public static final SparseIntArray viewIndices;

  static {
    viewIndices = new SparseIntArray();
    viewIndices.put(R.id.home_banners_recycler_view, 1);
  }

  /**
   * Has no initializer and the constructor sets no bit, so a new instance reports nothing pending
   * until setColors or invalidateAll runs.
   */
  public long dirtyFlags;

  public HomeBannersBindingImpl(View root, LinearLayout linearLayout) {
    super(root, linearLayout);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlag;
    synchronized (this) {
      // Reading and clearing happen in one locked step, so a change that arrives during the apply
      // stays set for the next pass.
      dirtyFlag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    final Colors _tmp = this.colors;
    // The mask covers both bits. After invalidateAll the flags hold 2, and 2 & 3 = 2, so the
    // background is reapplied even if colors never changed.
    long colorsDirty = dirtyFlag & 3L;
    // Without a model the color is 0, which yields a fully transparent background.
    int backgroundColor = colorsDirty != 0L && _tmp != null
        ? _tmp.getColor(getRoot().getContext(), "windowBackground") : 0;
    if (colorsDirty != 0L) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.linearLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0: {
      final Colors changedColors = (Colors)object;
      // Only field id 0 on slot 0 marks the colors bit; any other id or slot returns false and
      // leaves the flags alone.
      if (fieldId == 0) {
        synchronized (this) {
          this.dirtyFlags |= 1L;
        }
        return true;
      }
      return false;
    }
    }
    return false;
  }

  @Override
  public final void setColors(Colors colors) {
    // Slot 0 matches the slot that onFieldChange treats as Colors, so later changes inside the
    // model also set bit 1.
    this.updateRegistration(0, colors);
    this.colors = colors;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    this.notifyPropertyChanged(BR.colors);
    this.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, but since executeBindings masks both bits with 3, the colors are
      // still applied.
      this.dirtyFlags = 2L;
    }
    this.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other variable id returns false, and a non-Colors value under BR.colors fails the cast
    // with a ClassCastException.
    if (BR.colors == variableId) {
      setColors((Colors) variable);
      return true;
    }
    return false;
  }
}
