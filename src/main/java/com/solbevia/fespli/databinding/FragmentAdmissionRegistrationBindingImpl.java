/*
 * Paints the fragment's root FrameLayout with the "groupedBackground" color from the bound Colors.
 * A two-bit dirty mask drives it: 0x1 marks a new or changed Colors and 0x2 marks a full
 * invalidation. setColors and whole-object change notifications set bits and request a rebind.
 * executeBindings then takes and clears the mask under the lock and reapplies the background when
 * either bit is set. The constructor maps the view tree into two slots: slot 0 is the root and
 * slot 1 is the RecyclerView found by id.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;

public class FragmentAdmissionRegistrationBindingImpl extends FragmentAdmissionRegistrationBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Places the RecyclerView, found by id, in bindings slot 1, which the constructor casts and
    // hands to the superclass.
    sViewsWithIds.put(R.id.admission_registration_recycler_view, 1);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  /**
   * Starts at -1 with every bit set, so hasPendingBindings is true even before the constructor
   * calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public FragmentAdmissionRegistrationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the number of slots mapBindings fills: the root and the RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentAdmissionRegistrationBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 1: only Colors is observed, under local field id 0.
    super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[1]
      );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit; together with the Colors bit 0x1 it forms the 0x3 mask
      // tested in executeBindings.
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
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Moves the change listener to the new Colors at field 0; passing null just drops the old
    // registration.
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
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    switch (fieldId) {
      // Only whole-object notifications (BR._all) mark Colors dirty; any other property id returns
      // false and causes no rebind.
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset under the lock, so bits set while binding runs are kept for the next
      // pass.
      mDirtyFlags = 0;
    }
    // Stays 0 when colors is null, so the root gets a fully transparent color drawable.
    int colorsGroupedBackgroundColorsGetNMGroupedBackgroundContextInt0 = 0;
    com.solbevia.fespli.model.Colors colors = mColors;

    if ((dirtyFlags & 0x3L) != 0) {



            if (colors != null) {
                // Color looked up by key with the root view's context.
                colorsGroupedBackgroundColorsGetNMGroupedBackgroundContextInt0 = colors.getColor(getRoot().getContext(), "groupedBackground");
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsGroupedBackgroundColorsGetNMGroupedBackgroundContextInt0));
    }
  }
}
