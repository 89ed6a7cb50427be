/*
 * Binds one Colors variable to the user identifier row: on rebind it reads two named colors from
 * it, one for the root layout's background and one for the text view's color. A dirty bit mask
 * records what needs redrawing. setColors and change events from the registered Colors object set
 * 0x1, and invalidateAll sets 0x2. executeBindings takes and clears the mask under the object's
 * lock before touching any view.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class UserIdentifierValueBindingImpl extends UserIdentifierValueBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * The constructor's call to invalidateAll replaces the initial -1 with 0x2.
   */
  private long mDirtyFlags_0 = -1L;


  public UserIdentifierValueBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: index 0 is the root LinearLayout and index 1 the text view; nothing is looked up
    // by id because sViewsWithIds is null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private UserIdentifierValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields, namely the Colors variable registered at slot
    // 0 in setColors.
    super(bindingComponent, root, 1
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.userIdentifierValue.setTag(null);
    setRootTag(root);
    // Makes the first executeBindings apply colors even if setColors is never called, since 0x2
    // lies inside the 0x3 test.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, which drops a pending 0x1; no update is lost because any bit
        // in 0x3 runs the same code.
        mDirtyFlags_0 = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags_0 != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.colors == variableId) {
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else {
      // Any other variable id reports false, telling the caller the value was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Moves this binding's listener to the new object at local field 0, so its later change events
    // reach onFieldChange case 0.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
        mDirtyFlags_0 |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    // Only a whole-object notification (BR._all) marks colors dirty; a change to one property
    // returns false and schedules no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags_0 |= 0x1L;
      }

      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags_0 = 0;
    synchronized(this) {
      // Copying and clearing in one locked step means a change that arrives during binding sets
      // fresh bits for the next pass.
      dirtyFlags_0 = mDirtyFlags_0;
      mDirtyFlags_0 = 0;
    }
      com.solbevia.fespli.model.Colors colors = mColors;
      int colorsSecondaryGroupedBackground = 0;
      int colorsTextColorSecondary = 0;
      android.graphics.drawable.Drawable androidxDatabindingAdaptersConvertersConvertColorToDrawableMboundView0 = null;

      if ((dirtyFlags_0 & 0x3L) != 0) {

        // With a null Colors both ints stay 0, so the text color becomes 0 and the background a
        // drawable made from color 0.
        if (colors != null) {
          // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
          colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
          // read colors.getColor(getRoot().getContext(), "textColorSecondary")
          colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }


        // read androidx.databinding.adapters.Converters.convertColorToDrawable(colors.getColor(getRoot().getContext(), "secondaryGroupedBackground"))
        androidxDatabindingAdaptersConvertersConvertColorToDrawableMboundView0 = androidx.databinding.adapters.Converters.convertColorToDrawable(colorsSecondaryGroupedBackground);
      }
      // Both blocks test the same mask, so any dirty bit refreshes background and text color
      // together.
      if ((dirtyFlags_0 & 0x3L) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxDatabindingAdaptersConvertersConvertColorToDrawableMboundView0);
        this.userIdentifierValue.setTextColor(colorsTextColorSecondary);
      }
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
