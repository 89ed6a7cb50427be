/*
 * Implements the pass_message binding with the same dirty-bit scheme as the image binding: bit 0x1
 * for colors, 0x2 for strings and 0x4 for a full refresh. The root FrameLayout and the message
 * text are found through layout tags, and the container through its ID. When colors or a full
 * refresh is pending, executeBindings reads two named colors from the Colors object and applies
 * them to the root background and the text color. Setters and observer callbacks only set bits and
 * request a rebind, and the views change when executeBindings runs.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class PassMessageBindingImpl extends PassMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the container is located by ID, at slot 2; slots 0 and 1 come from layout tags, which
    // the constructor clears afterwards.
    sViewsWithIds.put(R.id.pass_message_container, 2);
  }

  /**
   * The root FrameLayout, kept here because the base class exposes no field for it but
   * executeBindings paints its background.
   */
  @NonNull
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;

  public PassMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: 0 for the root, 1 for the message text and 2 for the container; the constructor
    // below casts them in that order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PassMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the container first and the text second, so slot 2 is passed before
    // slot 1.
    super(bindingComponent, root, 2
        , (LinearLayout) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.passMessageText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the full-refresh bit; because executeBindings tests 0x5, this repaints both
        // the background and the text color.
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

  public void setColors(@Nullable Colors colors) {
    // Rebinds the slot 0 listener to the new colors object before storing it, so notifications
    // from the previous object stop reaching this binding.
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
    // Slot 0 is colors and slot 1 is strings, as registered through updateRegistration; unknown
    // slots report no change.
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
      case 1 :
        return onChangeStrings((LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(Colors Colors, int fieldId) {
    // Property-level notifications are ignored; only BR._all marks the colors bit.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot-and-clear under the lock means a concurrent setter's bit survives for the
      // following pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int colorsWindowBackgroundGetColorColorsContextViewGetContext = 0;
    Colors colors = mColors;
    int colorsTextColorSecondaryGetColorColorsContextViewGetContext = 0;

    // For example, after setColors the flags are 0x1, and 0x1 & 0x5 is nonzero, so both colors are
    // read; with flags 0x2 alone, neither color is read.
    if ((dirtyFlags & 0x5L) != 0) {



        // Both colors stay 0 when colors is null, giving a transparent background and transparent
        // text.
        if (colors != null) {
          // read Colors.getColor(getRoot().getContext(), "windowBackground")
          colorsWindowBackgroundGetColorColorsContextViewGetContext = colors.getColor(getRoot().getContext(), "windowBackground");
          // read Colors.getColor(getRoot().getContext(), "textColorSecondary")
          colorsTextColorSecondaryGetColorColorsContextViewGetContext = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    // Both views are updated under the same mask, so the background and the text color always
    // change together.
    if ((dirtyFlags & 0x5L) != 0) {

      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsWindowBackgroundGetColorColorsContextViewGetContext));
      this.passMessageText.setTextColor(colorsTextColorSecondaryGetColorColorsContextViewGetContext);
    }
  }
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): null
    flag mapping end*/
}
