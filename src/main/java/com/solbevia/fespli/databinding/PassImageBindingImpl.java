/*
 * Implements the pass_image binding by tracking pending work in a bit set, mDirtyFlags, and
 * applying it in executeBindings. setColors registers the Colors object as an observer in slot 0,
 * marks bit 0x1 and requests a rebind; invalidateAll marks bit 0x4. Observer callbacks arrive
 * through onFieldChange and set the matching bit. executeBindings snapshots and clears the bits
 * under the lock, then paints the container background from the colors' "windowBackground" entry.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class PassImageBindingImpl extends PassImageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to their slots in the bindings array; slot 0, the root container, is found
   * through its layout tag instead.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.pass_image_img, 1);
    sViewsWithIds.put(R.id.pass_image_zoom_button, 2);
  }

  /**
   * Starts with every bit set so the binding counts as pending until invalidateAll narrows it to
   * 0x4 in the constructor.
   */
  private long mDirtyFlags = -1L;

  public PassImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the container, 1 for the image and 2 for the zoom button, in the order
    // the constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PassImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 holds colors and 1 holds strings, which matches the cases in
    // onFieldChange.
    super(bindingComponent, root, 2
        , (FrameLayout) bindings[0]
        , (ImageView) bindings[1]
        , (MaterialButton) bindings[2]
        );
    // Clears the layout tag that mapBindings used to find the root view, so the tag no longer
    // shows on the live view.
    this.passImageContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces, rather than ORs, the flags with the full-refresh bit; executeBindings tests
        // the mask 0x5, so this bit alone is enough to repaint the background.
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
    // Returns false for any variable id other than colors or strings, so a caller can tell the
    // variable does not belong to this layout.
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

  public void setColors(@Nullable Colors colors) {
    // Moves the slot 0 listener to the new colors object, so later changes reach onFieldChange
    // with localFieldId 0; passing null leaves slot 0 unobserved.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  public void setStrings(@Nullable LocalizableStrings strings) {
    this.mStrings = strings;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A true result marks the binding dirty; slots other than 0 and 1 report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    // Only a whole-object notification (BR._all) counts; a change to a single property returns
    // false and leaves the flags as they are.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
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
    // Copies the flags and zeroes them inside the lock, so a setter called while binding runs sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsWindowBackgroundGetColorColorsContextViewGetContext = 0;
    Colors colors = mColors;

    // Mask 0x5 combines the colors bit (0x1) and the full-refresh bit (0x4); for example, flags
    // 0x2 from a strings change give 0x2 & 0x5 = 0, so nothing is recomputed.
    if ((dirtyFlags & 0x5L) != 0) {



        // With null colors the value stays 0, and the background becomes a drawable of color 0,
        // which is fully transparent.
        if (colors != null) {
          // read Colors.getColor(getRoot().getContext(), "windowBackground")
          colorsWindowBackgroundGetColorColorsContextViewGetContext = colors.getColor(getRoot().getContext(), "windowBackground");
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      ViewBindingAdapter.setBackground(this.passImageContainer, Converters.convertColorToDrawable(colorsWindowBackgroundGetColorColorsContextViewGetContext));
    }
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): null
    flag mapping end*/
}
