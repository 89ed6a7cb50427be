/*
 * Concrete binding for spot_list_group that colours the group text from the bound Colors object.
 * Of the three setters, only setColors registers a listener, sets a dirty bit and requests a
 * rebind; setDrawables and setStrings just store their references. onFieldChange turns _all
 * notifications into bits 0x1, 0x2 or 0x4. executeBindings acts only when the colors bit 0x2 or
 * the full-refresh bit 0x8 is set.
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

public class SpotListGroupBindingImpl extends SpotListGroupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The background and icon are located by id into slots 2 and 3; the text at slot 1 is found
    // through its layout tag.
    sViewsWithIds.put(R.id.spot_list_group_bg, 2);
    sViewsWithIds.put(R.id.spot_list_group_icon, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public SpotListGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills a four-slot array: root FrameLayout, text, background, icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private SpotListGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 3 reserves observed-field slots 0 to 2 for drawables, colors and strings, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the views located by tag have their tags cleared; the id-located background and icon
    // keep theirs.
    this.spotListGroupText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit 0x8, which the 0xa mask in executeBindings accepts, so
        // the next pass recomputes the text colour.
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
    // The checks run in order, and an unmatched id returns false so the caller knows the variable
    // was not handled.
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
    // Stores the reference only: no listener, no dirty bit and no rebind, so this call alone never
    // triggers executeBindings.
    this.mDrawables = Drawables;
  }
  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Registers the new Colors in observed slot 1, which routes its notifications to
    // onChangeColors.
    updateRegistration(1, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }
  public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
    // Like setDrawables, this only stores the value and schedules nothing.
    this.mStrings = Strings;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; unknown slots return false.
    switch (localFieldId) {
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
    // Marks bit 0x1, but executeBindings masks with 0xa, so this bit alone makes
    // hasPendingBindings true without changing any view.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    // A whole-object change on Colors marks bit 0x2, which does pass the 0xa mask.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
    // Bit 0x4 is likewise outside the 0xa mask.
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
      mDirtyFlags = 0;
    }
    com.solbevia.fespli.model.Colors colors = mColors;
    int AndroidTextColorSecondary = 0;

    // 0xa is colors (0x2) plus full refresh (0x8); for example, flags of 0x4 from a strings change
    // give 0x4 & 0xa = 0, so nothing is applied.
    if ((dirtyFlags & 0xaL) != 0) {



        // A null Colors leaves the value at 0, so the text is set fully transparent.
        if (colors != null) {
          AndroidTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.spotListGroupText.setTextColor(AndroidTextColorSecondary);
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
