/*
 * Implements the section header binding: setColors stores the Colors object, registers it for
 * change notifications in slot 0 and marks it dirty, and executeBindings later reads the
 * textColorSecondary entry from it and applies it to the description TextView. Changes are kept in
 * a bit mask guarded by the instance lock. setColors, invalidateAll and onChangeColors only set
 * bits and request a rebind; executeBindings takes and clears the mask before it touches any view.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class ReservationDetailSectionHeaderBindingImpl extends ReservationDetailSectionHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ReservationDetailSectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Collects two views from the root: index 0 is the FrameLayout root and index 1 the
    // description TextView; nothing is looked up by id because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ReservationDetailSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.reservationDetailSectionHeaderDescription.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x2 and schedules the first pass, so the text color
    // is applied once even if setColors is never called.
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
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Returns false for any id other than BR.colors and leaves the binding unchanged.
   */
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
    // Slot 0 matches the single local field declared to the superclass and the only case in
    // onFieldChange.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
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
  /**
   * Only a whole-object notification (BR._all) marks colors dirty; any other property id returns
   * false and causes no rebind.
   */
  private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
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
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int reservationDetailSectionHeaderDescriptionAndroidContextColorTextColorSecondaryNReservationDetailSectionHeaderDescriptionAndroidContextAndroidR0Color = 0;

    // Mask 0x3 covers the colors bit 0x1 and the invalidate bit 0x2; right after construction
    // dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so the color is read and applied.
    if ((dirtyFlags & 0x3L) != 0) {



            // With colors null the int stays 0, so setTextColor receives 0, a fully transparent
            // ARGB value.
            if (colors != null) {
                // read colors.getColor(root context, "textColorSecondary")
                reservationDetailSectionHeaderDescriptionAndroidContextColorTextColorSecondaryNReservationDetailSectionHeaderDescriptionAndroidContextAndroidR0Color = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.reservationDetailSectionHeaderDescription.setTextColor(reservationDetailSectionHeaderDescriptionAndroidContextColorTextColorSecondaryNReservationDetailSectionHeaderDescriptionAndroidContextAndroidR0Color);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
