/*
 * Colors the settings header. The root LinearLayout gets the "groupedBackground" color as a
 * drawable, and the title gets "textColorTertiary" as its text color. The dirty bits are 0x1 for
 * colors and 0x2 for invalidateAll. setColors and whole-object colors notices set 0x1 and request
 * a rebind. executeBindings clears the bits under the lock and applies both colors whenever any
 * bit in 0x3 is set.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.model.Colors;

public class SettingsHeaderBindingImpl extends SettingsHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both are null because the two views are reached through bound tags, in slots 0 and 1.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  // dirty flag
  private long mDirtyFlags = -1L;

  public SettingsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the number of slots in the bindings array: the root layout and the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private SettingsHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, used by colors as slot 0.
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.settingsHeaderTitle.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so the first bind runs. With colors null, both values come out as 0.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than BR.colors returns false and changes nothing.
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColors(@Nullable Colors Colors) {
    // Registers the new Colors in slot 0 before storing it, so its change notices reach
    // onChangeColors.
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
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors Colors, int fieldId) {
    // Only a whole-object notice marks colors dirty; a notice for one specific field returns
    // false.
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
        // Taken and cleared under the lock, so bits set during the bind survive until the next
        // pass.
        dirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0;
    }
    // gather values
    Colors colors = mColors;

    // batch finished
    final int androidColorGroupedBackgroundColors = (0x3L & dirtyFlags) != 0 ? (colors != null ? (colors.getColor(getRoot().getContext(), "groupedBackground")) : (0)) : (0);
    final int androidColorTextColorTertiaryColors = (0x3L & dirtyFlags) != 0 ? (colors != null ? (colors.getColor(getRoot().getContext(), "textColorTertiary")) : (0)) : (0);

    if ((dirtyFlags & 0x3L) != 0) {
        // Converters.convertColorToDrawable wraps the int in a ColorDrawable, so a value of 0
        // gives a transparent background.
        ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(androidColorGroupedBackgroundColors));
      this.settingsHeaderTitle.setTextColor(androidColorTextColorTertiaryColors);
    }
  }
}
