/*
 * Implements the space binding for a layout whose only mapped view is its root FrameLayout. There
 * is one observable slot, for Colors, and a two-bit dirty mask guarded by synchronized(this).
 * setColors and whole-object change callbacks set bit 0x1, invalidateAll sets 0x2, and either one
 * requests a rebind. executeBindings then clears the mask and paints the root with the Colors
 * color named "groupedBackground".
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;

public class ReservationOrderPaymentSpaceBindingImpl extends ReservationOrderPaymentSpaceBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No child has an id, so no id-to-slot map is needed.
    sViewsWithIds = null;
  }
  @NonNull
  private final android.widget.FrameLayout mRootLayout;

  public ReservationOrderPaymentSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // An array size of 1 holds only the root view at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ReservationOrderPaymentSpaceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field, slot 0, for Colors; the parent takes no view references.
    super(bindingComponent, root, 1
        );
    this.mRootLayout = (android.widget.FrameLayout) bindings[0];
    // Clears the layout's mapping tag so the root can hold this binding's tag.
    this.mRootLayout.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass sets the background even with no Colors assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Invalidate-all uses bit 0x2 here, because this binding has only one variable bit before
        // it.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Colors is the only variable this layout accepts; every other id returns false.
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Moves the slot 0 listener to the new Colors, or drops it when null.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      // Sets the colors bit under the lock before asking for a rebind.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    // Only whole-object notifications cause a rebind here.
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
      // Reads and resets the flags under the lock so concurrent changes are not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsGroupedBackground = 0;
    Colors mColors = this.mColors;

    // 0x3 = colors (0x1) | invalidate-all (0x2). This binding has no other bits, so any dirty
    // state reaches this block.
    if ((dirtyFlags & 0x3L) != 0) {

        // Without a Colors object the color stays 0, a transparent ARGB value.
        if (mColors != null) {
          // resolve the named theme color
          colorsGroupedBackground = mColors.getColor(getRoot().getContext(), "groupedBackground");
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Converts the ARGB int to a ColorDrawable and sets it as the FrameLayout's background.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackground));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
