/*
 * Applies four named colors from an observable Colors model to the reservations_task views: a
 * rounded background on the inner LinearLayout, the button's text color and background tint, and
 * the text color of the message and the title. The dirty bits are 0x1 for colors, 0x2 for a
 * strings change notice and 0x4 for invalidateAll. setColors and colors change notices set bits
 * and request a rebind. executeBindings reads the colors only when a bit in 0x5 is set. setStrings
 * only stores its value, and executeBindings reads no strings.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class ReservationsTaskBindingImpl extends ReservationsTaskBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Both are null because all five views are reached through their bound tags, in slots 0 to 4.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final LinearLayout mboundView1;

  // dirty flag
  private long mDirtyFlags = -1L;

  public ReservationsTaskBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the number of slots in the bindings array, indices 0 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ReservationsTaskBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two observable slots: 0 for colors, 1 for strings.
    super(bindingComponent, root, 2
        , (MaterialButton) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.reservationsTaskButton.setTag(null);
    this.reservationsTaskMessage.setTag(null);
    this.reservationsTaskTitle.setTag(null);
    setRootTag(root);
    // Gives the first bind: 0x4 & 0x5 is nonzero, so with colors null all four colors are applied
    // as 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR; 0x4 alone is enough to reapply every color.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only colors and strings are accepted; any other id gives false.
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

  @Override
  public void setColors(@Nullable Colors Colors) {
    // Moves slot 0 observation to the new Colors before storing it, so later notices from it reach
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
  public void setStrings(@Nullable LocalizableStrings Strings) {
    // Only the field is set; no bit is marked and no rebind is requested here.
    this.mStrings = Strings;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      // Slot 1 routes to onChangeStrings, which sets bit 0x2.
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
    if (fieldId == BR._all) {
      synchronized(this) {
          // Bit 0x2 lies outside the 0x5 mask, so it makes hasPendingBindings true but changes no
          // view.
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
        // Read and cleared together under the lock, so bits set during binding carry over to the
        // next pass.
        dirtyFlags = this.mDirtyFlags;
        this.mDirtyFlags = 0;
    }
    // gather values
    Colors colors = mColors;

    // batch finished
    final int androidColorColorPrimaryColors = (0x5L & dirtyFlags) != 0 ? (colors != null ? (colors.getColor(getRoot().getContext(), "colorPrimary")) : (0)) : (0);
    // Each value checks the mask again. For example, dirtyFlags 0x2 gives 0x5 & 0x2 = 0, so every
    // value stays 0 and the block below is skipped.
    final int androidColorTextColorPrimaryColors = (0x5L & dirtyFlags) != 0 ? (colors != null ? (colors.getColor(getRoot().getContext(), "textColorPrimary")) : (0)) : (0);
    final int androidColorSecondaryGroupedBackgroundColors = (0x5L & dirtyFlags) != 0 ? (colors != null ? (colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")) : (0)) : (0);
    final int androidColorTextColorSecondaryColors = (0x5L & dirtyFlags) != 0 ? (colors != null ? (colors.getColor(getRoot().getContext(), "textColorSecondary")) : (0)) : (0);

    if ((dirtyFlags & 0x5L) != 0) {
        // The inner layout, not the root FrameLayout, gets the rounded secondaryGroupedBackground
        // fill.
        ColorBindingAdapter.setBackgroundRoundRect(this.mboundView1, androidColorSecondaryGroupedBackgroundColors);
      this.reservationsTaskButton.setTextColor(androidColorTextColorPrimaryColors);
        ColorBindingAdapter.setBackgroundTint(this.reservationsTaskButton, androidColorColorPrimaryColors);
      // The message and the title share textColorSecondary, while the button text uses
      // textColorPrimary.
      this.reservationsTaskMessage.setTextColor(androidColorTextColorSecondaryColors);
      this.reservationsTaskTitle.setTextColor(androidColorTextColorSecondaryColors);
    }
  }
}
