/*
 * Finds the camera dialog's views by slot index, tracks what needs refreshing in a bit mask, and
 * recolours the toolbar from a Colors palette. setColors and whole-object changes on the observed
 * palette set bit 0x1, and invalidateAll sets 0x2. setColors and invalidateAll also call
 * requestRebind. executeBindings later takes and clears the mask under the object lock, reads two
 * named colours and applies them to the toolbar background and title. With no palette set, both
 * colours applied are 0.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class FragmentQuestionnaireImageCameraDialogBindingImpl extends FragmentQuestionnaireImageCameraDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots in the bindings array: slot 2 is the main container and 3 the child
   * container. Slots 0 (root LinearLayout) and 1 (toolbar) are not listed here; they are the views
   * whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.questionnaire_image_camera_dialog_main_container, 2);
    sViewsWithIds.put(R.id.questionnaire_image_camera_dialog_child_container, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentQuestionnaireImageCameraDialogBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the size of the bindings array, slots 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentQuestionnaireImageCameraDialogBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 reserves the single observable slot that setColors registers at index 0. Slot 3 feeds the
    // child container and slot 2 the main one, matching the base constructor's parameter order.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Tags are cleared on the views found by tag once mapping is done.
    this.mboundView0.setTag(null);
    this.questionnaireImageCameraDialogToolbar.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x2 so the first executeBindings applies colours even before any palette is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the mask; 0x2 alone still passes the 0x3 test in
        // executeBindings.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones value the field starts with.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only BR.colors is accepted; any other id returns false and changes nothing.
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
  public void setColors(@Nullable Colors colors) {
    // Moves observation slot 0 to the new palette, or drops it for null, so later changes on it
    // reach onFieldChange.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    // Flag, notification and rebind request follow the field write so the rebind reads the new
    // mColors.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the only registration, the Colors palette.
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    // Only a whole-object change (BR._all) marks colours dirty; a change reported for a single
    // property id is ignored and returns false.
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
    // Copying and clearing the mask under the lock lets changes that arrive during the view
    // updates set fresh bits for another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsNavigationBarBackground = 0;
    int colorsTextColorSecondary = 0;
    com.solbevia.fespli.model.Colors colors = mColors;

    // 0x3 covers a new palette (0x1) and invalidateAll (0x2); after invalidateAll the mask is 0x2,
    // and 0x2 & 0x3 = 0x2, so the colours are read.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no palette both colours stay 0 and are still applied below, so the toolbar gets a
      // colour-0 background and title.
      if (colors != null) {
        // read colors.getColor(getRoot().getContext(), "navigationBarBackground")
        colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
        // read colors.getColor(getRoot().getContext(), "textColorSecondary")
        colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The background colour is wrapped in a drawable before it is set; the title colour is set
      // directly.
      ViewBindingAdapter.setBackground(this.questionnaireImageCameraDialogToolbar, Converters.convertColorToDrawable(colorsNavigationBarBackground));
      this.questionnaireImageCameraDialogToolbar.setTitleTextColor(colorsTextColorSecondary);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
