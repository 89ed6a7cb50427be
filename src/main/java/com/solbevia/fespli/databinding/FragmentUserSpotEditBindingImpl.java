/*
 * Pushes localized texts and theme colours into the spot-edit screen's views. Each setter and each
 * observer callback ORs a bit into mDirtyFlags: 0x1 for colors, 0x2 for strings and 0x4 for a full
 * invalidate. executeBindings later swaps that mask to zero under the lock and refreshes only the
 * groups whose bits are set. Colour lookups run when a bit in 0x5 is set and text lookups when a
 * bit in 0x6 is set, so a full invalidate refreshes both groups. Each lookup resolves a name
 * against the root view's Context.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class FragmentUserSpotEditBindingImpl extends FragmentUserSpotEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of the views that the bindings never touch to the array slots 7 to 11,
   * after the seven tagged views in slots 0 to 6.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.user_spot_edit_left_button, 7);
    sViewsWithIds.put(R.id.user_spot_edit_right_button, 8);
    sViewsWithIds.put(R.id.user_spot_edit_container, 9);
    sViewsWithIds.put(R.id.user_spot_edit_image, 10);
    sViewsWithIds.put(R.id.user_spot_edit_image_button, 11);
  }

  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): null
  flag mapping end*/
  private long mDirtyFlags = -1L;

  /**
   * Holds the root LinearLayout of the layout; it receives only the window background colour.
   */
  private final LinearLayout mboundView0;

  /**
   * Holds the untitled label that shows the spot-name caption.
   */
  private final TextView mboundView3;

  /**
   * Holds the untitled label that shows the spot-description caption.
   */
  private final TextView mboundView5;

  public FragmentUserSpotEditBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Uses an array of 12 slots, one for each of the seven tagged views and the five id-mapped
    // views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private FragmentUserSpotEditBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passes 2 as the local field count to reserve the observable slots: slot 0 is used for colors
    // and slot 1 for strings.
    super(bindingComponent, root, 2
        , (Toolbar) bindings[1]
        , (LinearLayout) bindings[9]
        , (TextInputEditText) bindings[6]
        , (ImageView) bindings[10]
        , (FloatingActionButton) bindings[11]
        , (ImageButton) bindings[7]
        , (TextInputEditText) bindings[4]
        , (MaterialButton) bindings[8]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that mapBindings used to place this view at index 0.
    this.mboundView0.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.userEditToolbar.setTag(null);
    this.userSpotEditDescriptionTextInput.setTag(null);
    this.userSpotEditNameTextInput.setTag(null);
    this.userSpotEditTitle.setTag(null);
    // Tags the root with this binding, so later lookups on the same view tree return this
    // instance.
    setRootTag(root);
    // Starts with only the 0x4 bit set, so the first executeBindings fills every text and colour,
    // using defaults while both inputs are still null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x4 rather than ORing it in replaces any bits already pending; 0x4 alone already
        // selects both the colour group (0x5) and the text group (0x6).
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

  /**
   * Returns false for any variable id other than colors and strings, so callers can detect that
   * this layout does not declare that variable.
   */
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

  @Override
  public void setColors(@Nullable Colors colors) {
    // Moves the observer on slot 0 from the previous Colors to the new one, so a later
    // notification from the old object no longer marks this binding dirty.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Notifies anyone observing this binding that its colors property changed, and only then
    // schedules the rebind.
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public void setStrings(@Nullable LocalizableStrings strings) {
    // Moves the observer on slot 1 to the new LocalizableStrings.
    updateRegistration(1, strings);
    this.mStrings = strings;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
  }

  /**
   * Sends a change reported by an observed input to the handler for its slot; returning true tells
   * the base class that a rebind is needed.
   */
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

  /**
   * Reacts only to BR._all, the signal that the whole object changed; a change to a single
   * property returns false and leaves the views as they are.
   */
  private boolean onChangeColors(Colors object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStrings(LocalizableStrings object, int fieldId) {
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
      // Taking a snapshot of the mask and clearing it in one locked step means that a setter
      // running during the refresh sets fresh bits for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String stringsUserSpotEditSpotName = null;
    String stringsUserSpotEditSpotDescriptionPlaceholder = null;
    int colorsWindowBackground = 0;
    String stringsUserSpotEditTitle = null;
    int colorsNavigationBarBackground = 0;
    String stringsUserSpotEditSpotDescription = null;
    int colorsTextColorSecondary = 0;
    String stringsUserSpotEditSpotNamePlaceholder = null;
    int colorsTextColorTertiary = 0;
    // Reads the fields into locals once, so both groups of lookups use the same objects even if a
    // setter runs meanwhile.
    LocalizableStrings strings = mStrings;
    Colors colors = mColors;

    if ((dirtyFlags & 0x5L) != 0) {
        // When colors is null, every colour local stays 0, so zero is applied as the text, hint
        // and background colour.
        if (colors != null) {
          // read colors.getColor(getRoot().getContext(), "textColorTertiary")
          colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
          // read colors.getColor(getRoot().getContext(), "navigationBarBackground")
          colorsNavigationBarBackground = colors.getColor(getRoot().getContext(), "navigationBarBackground");
          // read colors.getColor(getRoot().getContext(), "windowBackground")
          colorsWindowBackground = colors.getColor(getRoot().getContext(), "windowBackground");
          // read colors.getColor(getRoot().getContext(), "textColorSecondary")
          colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    // Example: after setStrings alone the mask is 0x2; 0x2 & 0x6 is nonzero, so this group runs,
    // while 0x2 & 0x5 is zero, so the colour group is skipped.
    if ((dirtyFlags & 0x6L) != 0) {
        // When strings is null, every text and hint local stays null and is applied as null.
        if (strings != null) {
          // read strings.getString("user_spot_edit_spot_name", getRoot().getContext())
          stringsUserSpotEditSpotName = strings.getString("user_spot_edit_spot_name", getRoot().getContext());
          // read strings.getString("user_spot_edit_spot_description_placeholder", getRoot().getContext())
          stringsUserSpotEditSpotDescriptionPlaceholder = strings.getString("user_spot_edit_spot_description_placeholder", getRoot().getContext());
          // read strings.getString("user_spot_edit_title", getRoot().getContext())
          stringsUserSpotEditTitle = strings.getString("user_spot_edit_title", getRoot().getContext());
          // read strings.getString("user_spot_edit_spot_name_placeholder", getRoot().getContext())
          stringsUserSpotEditSpotNamePlaceholder = strings.getString("user_spot_edit_spot_name_placeholder", getRoot().getContext());
          // read strings.getString("user_spot_edit_spot_description", getRoot().getContext())
          stringsUserSpotEditSpotDescription = strings.getString("user_spot_edit_spot_description", getRoot().getContext());
        }
    }
    // Uses the same mask test as the colour lookups above, so a value is never applied unless it
    // was looked up on this pass.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsWindowBackground));
      // Both caption labels and both inputs share textColorSecondary, while the inputs' hints use
      // textColorTertiary.
      this.mboundView3.setTextColor(colorsTextColorSecondary);
      this.mboundView5.setTextColor(colorsTextColorSecondary);
      ViewBindingAdapter.setBackground(this.userEditToolbar, Converters.convertColorToDrawable(colorsNavigationBarBackground));
      this.userSpotEditDescriptionTextInput.setTextColor(colorsTextColorSecondary);
      this.userSpotEditDescriptionTextInput.setHintTextColor(colorsTextColorTertiary);
      this.userSpotEditNameTextInput.setTextColor(colorsTextColorSecondary);
      this.userSpotEditNameTextInput.setHintTextColor(colorsTextColorTertiary);
      this.userSpotEditTitle.setTextColor(colorsTextColorSecondary);
    }
    // Names go to the captions and the title; the two placeholder strings become the hints of the
    // name and description inputs.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView3, stringsUserSpotEditSpotName);
      TextViewBindingAdapter.setText(this.mboundView5, stringsUserSpotEditSpotDescription);
      this.userSpotEditDescriptionTextInput.setHint(stringsUserSpotEditSpotDescriptionPlaceholder);
      this.userSpotEditNameTextInput.setHint(stringsUserSpotEditSpotNamePlaceholder);
      TextViewBindingAdapter.setText(this.userSpotEditTitle, stringsUserSpotEditTitle);
    }
  }
}
