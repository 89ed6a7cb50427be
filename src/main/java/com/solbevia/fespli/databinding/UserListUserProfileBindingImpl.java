/*
 * Binds a Colors variable to the user profile list item, giving the display name and status text
 * views two named colors. A dirty bit mask tracks pending work: 0x1 is set by setColors and by
 * whole-object change events, 0x2 by invalidateAll. executeBindings takes and clears the mask
 * under lock before touching views. Views without bound expressions are only located, through a
 * fixed id table.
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

public class UserListUserProfileBindingImpl extends UserListUserProfileBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The six views without bound expressions are found by id, at indexes 3 to 8. Indexes 0 to 2
    // are taken by the root and the two text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.user_list_user_profile_background, 3);
    sViewsWithIds.put(R.id.user_list_user_profile_image, 4);
    sViewsWithIds.put(R.id.user_list_user_profile_twitter, 5);
    sViewsWithIds.put(R.id.user_list_user_profile_facebook, 6);
    sViewsWithIds.put(R.id.user_list_user_profile_spotify, 7);
    sViewsWithIds.put(R.id.user_list_user_profile_instagram, 8);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  private long mDirtyFlags_0 = -1L;


  public UserListUserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots in all: the root at 0, display name at 1, status text at 2, and the six id-mapped
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private UserListUserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not index order; for example
    // bindings[3] is the background and bindings[1] the display name.
    super(bindingComponent, root, 1
        , (android.view.View) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Only the root and the two text views are reset here; the id-mapped views are left as they
    // are.
    this.mboundView0.setTag(null);
    this.userListUserProfileDisplayName.setTag(null);
    this.userListUserProfileStatusText.setTag(null);
    setRootTag(root);
    // Setting 0x2 makes the first executeBindings apply colors even when setColors is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing, which drops a pending 0x1; any bit in 0x3 triggers the same
        // update, so nothing is lost.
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
      // Any other variable id returns false, telling the caller the value was not taken.
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Moves the listener to the new Colors at local field 0, so its change events arrive as
    // onFieldChange case 0.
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
    // Only a whole-object notification (BR._all) marks colors dirty; a single property change
    // returns false and causes no rebind.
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
      // Reading and clearing under the lock lets changes that arrive during binding set bits for
      // the next pass.
      dirtyFlags_0 = mDirtyFlags_0;
      mDirtyFlags_0 = 0;
    }
      com.solbevia.fespli.model.Colors colors = mColors;
      int colorsTextColorTertiary = 0;
      int colorsTextColorSecondary = 0;

      if ((dirtyFlags_0 & 0x3L) != 0) {

        // If colors is null, both text colors stay 0 and are applied as color 0.
        if (colors != null) {
          // read colors.getColor(getRoot().getContext(), "textColorTertiary")
          colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
          // read colors.getColor(getRoot().getContext(), "textColorSecondary")
          colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
      }
      // Only the two text colors are set; the background, the images and the root FrameLayout are
      // never updated from Colors.
      if ((dirtyFlags_0 & 0x3L) != 0) {

        this.userListUserProfileDisplayName.setTextColor(colorsTextColorSecondary);
        this.userListUserProfileStatusText.setTextColor(colorsTextColorTertiary);
      }
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
