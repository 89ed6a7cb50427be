/*
 * Implements the quantity-row binding: it maps the root LinearLayout and four child views, passes
 * the children to the parent in its parameter order and schedules an initial bind. A dirty
 * bitmask, guarded by synchronized(this), links the setters, observer callbacks and
 * executeBindings. Changes set bits and request a rebind, and executeBindings clears them and sets
 * the root background from the Colors color named "secondaryGroupedBackground". The count text and
 * the button images are not set here.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class ReservationOrderPaymentQuantityBindingImpl extends ReservationOrderPaymentQuantityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow id registration order: title 1, minus 2, count 3, plus 4. The parent
    // constructor wants a different order, so the constructor reorders them.
    sViewsWithIds.put(R.id.reservation_order_payment_quantity_title, 1);
    sViewsWithIds.put(R.id.reservation_order_payment_quantity_minus, 2);
    sViewsWithIds.put(R.id.reservation_order_payment_quantity_count, 3);
    sViewsWithIds.put(R.id.reservation_order_payment_quantity_plus, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mRootLayout;

  public ReservationOrderPaymentQuantityBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A size of 5 is the root at slot 0 plus the four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ReservationOrderPaymentQuantityBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Reorders the slots into the parent's parameter order: count = bindings[3], minus =
    // bindings[2], plus = bindings[4], title = bindings[1]. Swapping two indices here would fail
    // the cast or attach the wrong view.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    // Removes the mapping tag from the root before setRootTag stores this binding on it.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit; executeBindings' mask 0x5 includes it, so a full refresh
        // repaints the background.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any bit left set, including the strings bit 0x2 that causes no view work, counts as
        // pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Dispatches by BR id to the typed setters. An unmatched id leaves the binding unchanged and
    // returns false.
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else if (BR.strings == variableId) {
      setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Slot 0 now listens to the new Colors object; a later whole-object notification from it comes
    // back through onFieldChange case 0.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      // Sets the colors bit under the same lock that executeBindings uses to read and clear it.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
    this.mStrings = Strings;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers must match the ones passed to updateRegistration; an unknown slot returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
      case 1 :
        return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    // BR._all means the whole object changed. Single-property ids return false and the flags stay
    // unchanged.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot-and-clear: a change that lands after this block sets fresh bits for the next
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsSecondaryGroupedBackground = 0;
    Colors mColors = this.mColors;

    // Example: after setColors, flags are 0x1, and 0x1 & 0x5 = 1, so the color is looked up and
    // applied.
    if ((dirtyFlags & 0x5L) != 0) {

        // A null Colors leaves the color at 0, so the background becomes transparent instead of
        // failing.
        if (mColors != null) {
          // resolve the named theme color
          colorsSecondaryGroupedBackground = mColors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): null
    flag mapping end*/
}
