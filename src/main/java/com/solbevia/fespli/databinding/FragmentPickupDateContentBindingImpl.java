/*
 * Concrete binding for the pickup-date content layout, built by mapBindings over one view slot
 * whose element 0 is the RecyclerView. Its state is the mDirtyFlags bit mask, guarded by
 * synchronizing on the binding. Bit 0x2 marks a full invalidation, and bit 0x1 marks a
 * whole-object change reported by the observed Colors. executeBindings only clears that mask, so
 * no view property here is driven by colors.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;

public class FragmentPickupDateContentBindingImpl extends FragmentPickupDateContentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set, so the binding reports pending work until the constructor's
   * invalidateAll replaces the mask with 0x2.
   */
  private long mDirtyFlags = -1L;
  public FragmentPickupDateContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentPickupDateContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[0]
        );
    // Clears the tag that mapBindings used to locate this view; the root then receives its own tag
    // from setRootTag.
    this.pickupDateContentRecyclerView.setTag(null);
    setRootTag(root);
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
   * Returns true only for BR.colors, so an unknown id yields false rather than an exception. A
   * value of the wrong type for colors fails the cast with ClassCastException.
   */
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.colors == variableId) {
          setColors((Colors) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Stores the value without setting a dirty bit or requesting a rebind.
   */
  public void setColors(@Nullable Colors Colors) {
    this.mColors = Colors;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  /**
   * Only a BR._all notification sets bit 0x1 and returns true; a single-field id returns false and
   * leaves the mask unchanged.
   */
  private boolean onChangeColors(Colors Colors, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Clears the mask under the same lock that invalidateAll and onChangeColors use, so a clear
   * cannot interleave with a bit being set.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
