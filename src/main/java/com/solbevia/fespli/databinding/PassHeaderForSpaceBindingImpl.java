/*
 * Binds Colors to the pass_header_for_space header. On a rebind caused by colors or by
 * invalidateAll, executeBindings reads "windowBackground" and paints the LinearLayout root with
 * it. All five child views are found by id through sViewsWithIds and have no expressions here, so
 * only the root's background is bound. Strings are kept by setStrings and returned by getStrings,
 * but executeBindings reads only colors.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

@SuppressWarnings("unchecked")
public class PassHeaderForSpaceBindingImpl extends PassHeaderForSpaceBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The id-located views take indices 1 to 5, and the root takes index 0.
    sViewsWithIds.put(R.id.pass_header_for_space_title, 1);
    sViewsWithIds.put(R.id.pass_header_for_space_icon, 2);
    sViewsWithIds.put(R.id.pass_header_for_space_area_name, 3);
    sViewsWithIds.put(R.id.pass_header_for_space_area_label, 4);
    sViewsWithIds.put(R.id.pass_header_for_space_blocks, 5);
  }

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public PassHeaderForSpaceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 slots: the root plus five id-located children.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private PassHeaderForSpaceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast indices must match the sViewsWithIds entries above, in the order of the super
    // constructor parameters.
    super(bindingComponent, root, 2
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[5]
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the invalidate bit and lies inside the 0x5 mask that executeBindings checks.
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
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else if (BR.strings == variableId) {
      setStrings((LocalizableStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable Colors Colors) {
    // Slot 0 matches case 0 in onFieldChange.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  public void setStrings(@Nullable LocalizableStrings Strings) {
    // Only assigns the field; no dirty bit is set and no rebind is requested here.
    this.mStrings = Strings;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }

  private boolean onChangeColors(Colors Colors, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
    // Sets the strings bit 0x2, which is outside the 0x5 mask, so no view is changed by it.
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // field variables
    Colors colors = mColors;
    int colorColorsWindowBackgroundPassHeaderForSpaceHeaderBgContextColor = 0;

    // 0x5 is colors or invalidate; for example, after invalidateAll dirtyFlags is 0x4, and 0x4 &
    // 0x5 = 4, so the color is read.
    if ((dirtyFlags & 0x5L) != 0) {



      // With colors null, the int stays 0, so the background becomes a transparent drawable.
      if (colors != null) {
        // read colors.getColor("windowBackground", getRoot().getContext())
        colorColorsWindowBackgroundPassHeaderForSpaceHeaderBgContextColor = colors.getColor(getRoot().getContext(), "windowBackground");
      }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {

      // The color int is wrapped in a drawable because the background setter takes a Drawable.
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorColorsWindowBackgroundPassHeaderForSpaceHeaderBgContextColor));
    }
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
  flag mapping end*/
}
