/*
 * Implements the footer binding: setColors registers the Colors object in observable slot 0,
 * stores it and sets dirty bit 0x1, and executeBindings reads two named colors from it. The
 * groupedBackground color becomes the root LinearLayout's background drawable, and the
 * colorPrimary color is used both as the add button's text color and as its icon tint. The dirty
 * mask is read and written only under the instance lock; writers set bits and request a rebind,
 * and executeBindings clears the mask before applying values.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class ReservationOrderBatchFooterBindingImpl extends ReservationOrderBatchFooterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ReservationOrderBatchFooterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: index 0 is the LinearLayout root and index 1 the add button; no id map is used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ReservationOrderBatchFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.reservationOrderBatchFooterAddButton.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x2 and requests a rebind, so the first pass applies colors even when
    // setColors is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work while any bit is set, including the 0x2 left by invalidateAll before
    // the first executeBindings.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    // The bit is set under the lock before observers are notified and the rebind is requested, so
    // the scheduled pass sees the new value.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
    // Only a whole-object change (BR._all) marks colors dirty; any other property id returns false
    // and schedules nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
      return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing the mask under the lock means a setColors arriving during this pass
      // sets a fresh bit and causes another pass instead of being lost.
      mDirtyFlags = 0;
    }
    int viewBackgroundNColorsGroupedBackgroundAndroidContextAndroidR0Color = 0;
    int reservationOrderBatchFooterAddButtonAndroidColorColorResAndroidColorPrimaryNReservationOrderBatchFooterAddButtonAndroidContextAndroidR0Color = 0;
    com.solbevia.fespli.model.Colors colors = mColors;

    if ((dirtyFlags & 0x3L) != 0) {



            // Both lookups use the root view's context; if colors is null both ints stay 0.
            if (colors != null) {
                // read colors.getColor(root context, "groupedBackground")
                viewBackgroundNColorsGroupedBackgroundAndroidContextAndroidR0Color = colors.getColor(getRoot().getContext(), "groupedBackground");
                // read colors.getColor(root context, "colorPrimary")
                reservationOrderBatchFooterAddButtonAndroidColorColorResAndroidColorPrimaryNReservationOrderBatchFooterAddButtonAndroidContextAndroidR0Color = colors.getColor(getRoot().getContext(), "colorPrimary");
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // With colors null the background becomes a drawable of color 0 and the button text and icon
      // tint also get 0; one colorPrimary int feeds both button calls.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(viewBackgroundNColorsGroupedBackgroundAndroidContextAndroidR0Color));
      this.reservationOrderBatchFooterAddButton.setTextColor(reservationOrderBatchFooterAddButtonAndroidColorColorResAndroidColorPrimaryNReservationOrderBatchFooterAddButtonAndroidContextAndroidR0Color);
      com.solbevia.fespli.binding.ColorBindingAdapter.setIconTint(this.reservationOrderBatchFooterAddButton, reservationOrderBatchFooterAddButtonAndroidColorColorResAndroidColorPrimaryNReservationOrderBatchFooterAddButtonAndroidContextAndroidR0Color);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
