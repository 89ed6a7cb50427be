/*
 * Implements the price-row binding: the constructor maps the inflated hierarchy into a view array,
 * passes the title and value TextViews to the parent and schedules a first full bind. Setters,
 * observer callbacks and executeBindings share one bitmask, mDirtyFlags, and guard it with
 * synchronized(this). Setters and callbacks set bits and request a rebind; executeBindings takes
 * and clears the bits in one step. It then paints the root LinearLayout with the Colors variable's
 * "secondaryGroupedBackground" color. Only the colors bit or the full-invalidate bit leads to any
 * view work.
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

public class ReservationOrderPaymentPriceBindingImpl extends ReservationOrderPaymentPriceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The values 1 and 2 are slots in the array that mapBindings fills. Slot 0 is the root, which
    // needs no id entry.
    sViewsWithIds.put(R.id.reservation_order_payment_price_title, 1);
    sViewsWithIds.put(R.id.reservation_order_payment_price_value, 2);
  }
  @NonNull
  private final android.widget.LinearLayout mRootLayout;

  public ReservationOrderPaymentPriceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array size of 3 covers the root plus the two views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ReservationOrderPaymentPriceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: slot 0 watches Colors and slot 1 watches LocalizableStrings, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mRootLayout = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the layout used for mapping, so setRootTag can attach this binding to the
    // root.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Starts with only the 0x4 bit set, so the first executeBindings still paints the background
    // before any variable is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing: 0x4 alone is enough because executeBindings tests mask 0x5,
        // which includes this bit.
        mDirtyFlags = 0x4L;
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than colors and strings return false, so callers can tell that the variable does
    // not belong to this layout.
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
    // Registers the new Colors in slot 0 so its change notifications reach onFieldChange. Passing
    // null removes the previous registration.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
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
    switch (localFieldId) {
      case 0 :
        // localFieldId is the slot number given to updateRegistration, so 0 always carries a
        // Colors.
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
      case 1 :
        return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    // Only a whole-object change (BR._all) marks the binding dirty and returns true. A change to a
    // single property is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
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
      // Copies and clears the flags under the lock, so a change that arrives during binding sets
      // new bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsSecondaryGroupedBackground = 0;
    Colors mColors = this.mColors;

    // 0x5 = colors (0x1) | invalidate-all (0x4). For example, flags 0x2 (strings only) give 0x2 &
    // 0x5 = 0, so both blocks are skipped.
    if ((dirtyFlags & 0x5L) != 0) {

        // With no Colors set, the color stays 0, and 0 as ARGB converts to a fully transparent
        // ColorDrawable.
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
