/*
 * Fills the user-verification screen with localized labels and theme colours. Each of setColors,
 * setStrings and the observer callbacks sets a bit in mDirtyFlags: 0x1 for colors, 0x2 for
 * strings, and 0x4 when invalidateAll requests everything. executeBindings takes that mask and
 * clears it under the lock, looks up only the values whose group is dirty, and applies them to the
 * views. Lookups use the root view's Context, and a null input leaves its values at null text or
 * colour 0.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public class FragmentUserVerificationBindingImpl extends FragmentUserVerificationBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The text input wrapper and the spacer are located by id and take slots 6 and 7, after the
    // six tagged views in slots 0 to 5.
    sViewsWithIds.put(R.id.user_verification_text_input, 6);
    sViewsWithIds.put(R.id.user_verification_space, 7);
  }

  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): strings
      flag 2 (0x4L): null
  flag mapping end*/
  private long mDirtyFlags = -1L;

  public FragmentUserVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks for 8 slots, one for each view that the constructor below reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentUserVerificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The local field count of 2 reserves slot 0 for colors and slot 1 for strings, matching the
    // cases in onFieldChange.
    super(bindingComponent, root, 2
        , (MaterialButton) bindings[5]
        , (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        , (TextInputEditText) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[4]
        , (View) bindings[7]
        , (TextInputLayout) bindings[6]
        );
    // Clears the tags that mapBindings used to find the six tagged views; the two views found by
    // id keep their tags.
    this.userVerificationButton.setTag(null);
    this.userVerificationContainer.setTag(null);
    this.userVerificationDescription.setTag(null);
    this.userVerificationEditText.setTag(null);
    this.userVerificationLabel.setTag(null);
    this.userVerificationMessage.setTag(null);
    setRootTag(root);
    // Sets the mask to 0x4 alone, so the first pass applies both the colour group and the text
    // group.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * Reports true from the moment a setter or invalidate has run until executeBindings clears the
   * mask.
   */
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
   * Any id other than colors or strings returns false and changes nothing.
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
    // Re-registers slot 0 on the new object, so that only the current Colors can mark this binding
    // dirty.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public void setStrings(@Nullable LocalizableStrings strings) {
    // Re-registers slot 1 on the new LocalizableStrings.
    updateRegistration(1, strings);
    this.mStrings = strings;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.strings);
    super.requestRebind();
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

  /**
   * Only a whole-object change (BR._all) sets the colour bit; changes to individual properties are
   * ignored.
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

  /**
   * Only a whole-object change (BR._all) sets the strings bit.
   */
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
      dirtyFlags = mDirtyFlags;
      // A setter that runs after this swap sets bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    LocalizableStrings strings = mStrings;
    int colorsGroupedBackground = 0;
    int colorsSecondaryGroupedBackground = 0;
    int colorsTextColorQuarternary = 0;
    Colors colors = mColors;
    int colorsTextColorPrimary = 0;
    String stringsUserVerificationButton = null;
    int colorsTextColorSecondary = 0;
    String stringsUserVerificationIdentifier = null;
    int colorsColorPrimary = 0;

    // Example: after setColors the mask is 0x1, and 0x1 & 0x5 is nonzero, so these six colours are
    // read.
    if ((dirtyFlags & 0x5L) != 0) {
        if (colors != null) {
          // read colors.getColor(getRoot().getContext(), "groupedBackground")
          colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
          // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
          colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
          // read colors.getColor(getRoot().getContext(), "textColorQuarternary")
          colorsTextColorQuarternary = colors.getColor(getRoot().getContext(), "textColorQuarternary");
          // read colors.getColor(getRoot().getContext(), "colorPrimary")
          colorsColorPrimary = colors.getColor(getRoot().getContext(), "colorPrimary");
          // read colors.getColor(getRoot().getContext(), "textColorPrimary")
          colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
          // read colors.getColor(getRoot().getContext(), "textColorSecondary")
          colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
        }
    }
    // Only the label and the button receive text here; the description and the message get colours
    // but no text from this method.
    if ((dirtyFlags & 0x6L) != 0) {
        if (strings != null) {
          // read strings.getString("user_verification_identifier", getRoot().getContext())
          stringsUserVerificationIdentifier = strings.getString("user_verification_identifier", getRoot().getContext());
          // read strings.getString("user_verification_button", getRoot().getContext())
          stringsUserVerificationButton = strings.getString("user_verification_button", getRoot().getContext());
        }
    }
    // Applying text before colour is safe, because the two groups touch separate properties.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.userVerificationButton, stringsUserVerificationButton);
      TextViewBindingAdapter.setText(this.userVerificationLabel, stringsUserVerificationIdentifier);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The button uses textColorPrimary for its text and colorPrimary for its background tint.
      this.userVerificationButton.setTextColor(colorsTextColorPrimary);
      ColorBindingAdapter.setBackgroundTint(this.userVerificationButton, colorsColorPrimary);
      ViewBindingAdapter.setBackground(this.userVerificationContainer, Converters.convertColorToDrawable(colorsGroupedBackground));
      // The description's background colour goes through
      // ColorBindingAdapter.setBackgroundRoundRect with secondaryGroupedBackground, while the
      // container itself takes groupedBackground as a plain drawable.
      ColorBindingAdapter.setBackgroundRoundRect(this.userVerificationDescription, colorsSecondaryGroupedBackground);
      this.userVerificationDescription.setTextColor(colorsTextColorSecondary);
      this.userVerificationEditText.setTextColor(colorsTextColorSecondary);
      // The input's hint takes textColorQuarternary, while the input text and every label use
      // textColorSecondary.
      this.userVerificationEditText.setHintTextColor(colorsTextColorQuarternary);
      this.userVerificationLabel.setTextColor(colorsTextColorSecondary);
      this.userVerificationMessage.setTextColor(colorsTextColorSecondary);
    }
  }
}
