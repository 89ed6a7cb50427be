/*
 * Implements the order batch item binding: setColors registers the Colors object in observable
 * slot 0, stores it and sets dirty bit 0x1, and executeBindings reads two named colors from it.
 * The secondaryGroupedBackground color becomes the background of the plain View at index 1, and
 * the textColorSecondary color both tints the indicator and colors the title text. The dirty mask
 * is guarded by the instance lock: writers only set bits and request a rebind, and executeBindings
 * takes and clears the mask before applying anything.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class ReservationOrderBatchItemBindingImpl extends ReservationOrderBatchItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.reservation_order_batch_item_background, 4);
  }

  // views
  @NonNull
  private final androidx.cardview.widget.CardView mboundView0;
  @NonNull
  private final android.view.View mboundView1;

  public ReservationOrderBatchItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: 0 the CardView root, 1 a plain View that receives the background color, 2 the
    // title, 3 the indicator, 4 the id-mapped background view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ReservationOrderBatchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.view.View) bindings[4]
        , (android.widget.ImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    // Only the views at indexes 0 to 3 have their tags cleared; the view at index 4 came from the
    // id map.
    this.reservationOrderBatchItemIndicator.setTag(null);
    this.reservationOrderBatchItemTitle.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x2 and schedules a pass, so the first executeBindings applies colors even
    // without a setColors call.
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
    // Slot 0 matches the single local field passed to the superclass and the only case in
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
  private boolean onChangeColors(com.solbevia.fespli.model.Colors object, int fieldId) {
    // Only a whole-object change (BR._all) marks colors dirty; any other property id returns false
    // and triggers no rebind.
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
      // The mask is copied and zeroed under the lock, so a setColors arriving mid-pass sets a new
      // bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewBackgroundNColorsSecondaryGroupedBackgroundAndroidContextAndroidR0Color = 0;
    int reservationOrderBatchItemIndicatorAndroidContextColorTextColorSecondaryNReservationOrderBatchItemIndicatorAndroidContextAndroidR0Color = 0;
    com.solbevia.fespli.model.Colors colors = mColors;

    // Mask 0x3 fires for either bit; after construction alone dirtyFlags is 0x2, and 0x2 & 0x3 =
    // 0x2, so both colors are read.
    if ((dirtyFlags & 0x3L) != 0) {



            // Both lookups use the root view's context; with colors null both ints stay 0 and the
            // views get color 0.
            if (colors != null) {
                // read colors.getColor(root context, "secondaryGroupedBackground")
                viewBackgroundNColorsSecondaryGroupedBackgroundAndroidContextAndroidR0Color = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
                // read colors.getColor(root context, "textColorSecondary")
                reservationOrderBatchItemIndicatorAndroidContextColorTextColorSecondaryNReservationOrderBatchItemIndicatorAndroidContextAndroidR0Color = colors.getColor(getRoot().getContext(), "textColorSecondary");
            }
    }
    // mboundView1, not the reservationOrderBatchItemBackground field, receives the background
    // drawable; the indicator tint and the title text color share one textColorSecondary int, so
    // that Colors entry drives both.
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(viewBackgroundNColorsSecondaryGroupedBackgroundAndroidContextAndroidR0Color));
      com.solbevia.fespli.binding.ColorBindingAdapter.setTint(this.reservationOrderBatchItemIndicator, reservationOrderBatchItemIndicatorAndroidContextColorTextColorSecondaryNReservationOrderBatchItemIndicatorAndroidContextAndroidR0Color);
      this.reservationOrderBatchItemTitle.setTextColor(reservationOrderBatchItemIndicatorAndroidContextColorTextColorSecondaryNReservationOrderBatchItemIndicatorAndroidContextAndroidR0Color);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
