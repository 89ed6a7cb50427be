/*
 * Concrete binding for spot_list_section_header that paints the root background from the bound
 * Colors object. Only setColors registers a listener, sets a dirty bit and requests a rebind;
 * setDrawables and setStrings just store their references. onFieldChange maps _all notifications
 * to bits 0x1, 0x2 and 0x4. executeBindings acts only when the colors bit 0x2 or the full-refresh
 * bit 0x8 is set, so changes to drawables or strings never alter the view.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;

public class SpotListSectionHeaderBindingImpl extends SpotListSectionHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id lookups, mapBindings can fill only the root slot.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public SpotListSectionHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has a single slot, holding the root FrameLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SpotListSectionHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observed-field slots are reserved: 0 drawables, 1 colors, 2 strings.
    super(bindingComponent, root, 3
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the layout tag mapBindings used to locate the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with the full-refresh bit 0x8, so the next pass repaints the
        // background.
        mDirtyFlags = 0x8L;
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
    // An id other than these three returns false.
    if (BR.drawables == variableId) {
      setDrawables((com.solbevia.fespli.model.Drawables) variable);
    }
    else if (BR.colors == variableId) {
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

  public void setDrawables(@Nullable com.solbevia.fespli.model.Drawables Drawables) {
    // Stores the reference only and schedules no rebind.
    this.mDrawables = Drawables;
  }
  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Registers the new Colors in observed slot 1, so its _all notifications reach onChangeColors.
    updateRegistration(1, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
    // Stores the value only; no bit is set.
    this.mStrings = Strings;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // The slot numbers match those passed to updateRegistration; any other slot returns false.
      case 0 :
        return onChangeDrawables((com.solbevia.fespli.model.Drawables) object, fieldId);
      case 1 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
      case 2 :
        return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDrawables(com.solbevia.fespli.model.Drawables Drawables, int fieldId) {
    // Bit 0x1 lies outside the 0xa mask, so it marks the binding pending without changing the
    // view.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    // Bit 0x2 passes the 0xa mask, so a whole-object Colors change repaints the background.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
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
      // Clears the flags under the lock, so a concurrent setColors sets a new bit and gets another
      // pass.
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int AndroidBackgroundSecondaryGroupedBackground = 0;

    // 0xa is colors (0x2) plus full refresh (0x8); for example, flags of 0x2 after setColors give
    // 0x2 & 0xa = 2, so the colour is read.
    if ((dirtyFlags & 0xaL) != 0) {



        // A null Colors leaves the value at 0, so the background becomes a fully transparent
        // drawable.
        if (colors != null) {
          AndroidBackgroundSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // The colour int is wrapped in a drawable because the background setter takes a drawable.
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(AndroidBackgroundSecondaryGroupedBackground));
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): drawables
      flag 1 (0x2L): colors
      flag 2 (0x4L): strings
      flag 3 (0x8L): null
    flag mapping end*/
}
