/*
 * Implements the photo_banner binding. The root container is found through a layout tag, and the
 * other seven views are found by their IDs. Dirty state lives in mDirtyFlags: invalidateAll sets
 * 0x2 and a colors observer callback sets 0x1. executeBindings only clears these bits, so it never
 * changes any view's properties. setColors only stores the value.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public class PhotoBannerBindingImpl extends PhotoBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps seven view IDs to slots 1 through 7; slot 0 is the root, found through its tag.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.photo_banner_card, 1);
    sViewsWithIds.put(R.id.photo_banner_background, 2);
    sViewsWithIds.put(R.id.photo_banner_background_image, 3);
    sViewsWithIds.put(R.id.photo_banner_title, 4);
    sViewsWithIds.put(R.id.photo_banner_subtitle, 5);
    sViewsWithIds.put(R.id.photo_banner_image, 6);
    sViewsWithIds.put(R.id.photo_banner_selectable, 7);
  }

  /**
   * Every bit is set until the constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public PhotoBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: 0 for the root plus the seven IDs mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private PhotoBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A single observable slot, 0, reserved for colors. The superclass takes views in field order,
    // so the slots are passed as 2, 3, 1, 0, 6, 7, 5, 4.
    super(bindingComponent, root, 1
        , (View) bindings[2]
        , (ImageView) bindings[3]
        , (CardView) bindings[1]
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[6]
        , (View) bindings[7]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        );
    // Removes the root's layout tag once the binding has found the root through it.
    this.photoBannerContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with the full-refresh bit, so hasPendingBindings reports true until
        // executeBindings runs.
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
    // Only the colors variable is recognized; any other id returns false.
    if (BR.colors == variableId) {
      setColors((Colors) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setColors(@Nullable Colors colors) {
    this.mColors = colors;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable slot; any other slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    // Only whole-object notifications set the colors bit; property-specific ones return false.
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
    // Clears every pending bit, so hasPendingBindings returns false after this pass.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
