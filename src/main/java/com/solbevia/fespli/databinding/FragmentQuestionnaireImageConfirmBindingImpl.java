/*
 * Finds the confirmation screen's views by slot index, tracks pending work in a bit mask, and
 * recolours backgrounds and text from a Colors palette. setColors and whole-object changes on the
 * observed palette set bit 0x1, and invalidateAll sets 0x2. setColors and invalidateAll also call
 * requestRebind. executeBindings takes and clears the mask under the object lock, reads seven
 * named colours and applies them in one pass to three layout containers and four text views. The
 * two buttons and the preview image are only exposed as fields and are not recoloured here. With
 * no palette set, every colour applied is 0.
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
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;

public class FragmentQuestionnaireImageConfirmBindingImpl extends FragmentQuestionnaireImageConfirmBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots 7 (preview image), 8 (check button) and 9 (next button). Slots 0 to 6
   * are not listed here; they are the views whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.questionnaire_image_confirm_preview_image, 7);
    sViewsWithIds.put(R.id.questionnaire_image_confirm_check_button, 8);
    sViewsWithIds.put(R.id.questionnaire_image_confirm_next_button, 9);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView2;
  @NonNull
  private final android.widget.FrameLayout mboundView6;

  public FragmentQuestionnaireImageConfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 is the size of the bindings array, slots 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentQuestionnaireImageConfirmBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // 1 reserves the single observable slot used by setColors. Slot order differs from field
    // order: 8 check button, 5 content, 9 next button, 1 preview date, 7 preview image, 4
    // subtitle, 3 title, matching the base constructor's parameters.
    super(bindingComponent, root, 1
        , (com.google.android.material.button.MaterialButton) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Slots 0, 2 and 6 are containers kept privately because they are recoloured but not exposed.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView6 = (android.widget.FrameLayout) bindings[6];
    this.mboundView6.setTag(null);
    // Tags are cleared on the views found by tag once mapping is done.
    this.questionnaireImageConfirmContent.setTag(null);
    this.questionnaireImageConfirmPreviewDate.setTag(null);
    this.questionnaireImageConfirmSubtitle.setTag(null);
    this.questionnaireImageConfirmTitle.setTag(null);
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
    int colorsGroupedBackground = 0;
    int colorsColorInfo = 0;
    int colorsTextColorPrimary = 0;
    int colorsTextColorTertiary = 0;
    int colorsTabBarBackground = 0;
    int colorsSecondaryGroupedBackground = 0;
    int colorsTextColorSecondary = 0;
    com.solbevia.fespli.model.Colors colors = mColors;

    // 0x3 covers a new palette (0x1) and invalidateAll (0x2); after setColors the mask holds 0x1,
    // and 0x1 & 0x3 = 0x1, so all seven colours are read again.
    if ((dirtyFlags & 0x3L) != 0) {
      // With no palette all seven locals stay 0 and are still applied below.
      if (colors != null) {
        // read colors.getColor(getRoot().getContext(), "groupedBackground")
        colorsGroupedBackground = colors.getColor(getRoot().getContext(), "groupedBackground");
        // read colors.getColor(getRoot().getContext(), "colorInfo")
        colorsColorInfo = colors.getColor(getRoot().getContext(), "colorInfo");
        // read colors.getColor(getRoot().getContext(), "textColorPrimary")
        colorsTextColorPrimary = colors.getColor(getRoot().getContext(), "textColorPrimary");
        // read colors.getColor(getRoot().getContext(), "textColorTertiary")
        colorsTextColorTertiary = colors.getColor(getRoot().getContext(), "textColorTertiary");
        // read colors.getColor(getRoot().getContext(), "tabBarBackground")
        colorsTabBarBackground = colors.getColor(getRoot().getContext(), "tabBarBackground");
        // read colors.getColor(getRoot().getContext(), "secondaryGroupedBackground")
        colorsSecondaryGroupedBackground = colors.getColor(getRoot().getContext(), "secondaryGroupedBackground");
        // read colors.getColor(getRoot().getContext(), "textColorSecondary")
        colorsTextColorSecondary = colors.getColor(getRoot().getContext(), "textColorSecondary");
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Plain backgrounds (root and slot 6) are wrapped as colour drawables, while the slot 2
      // container and the preview date go through ColorBindingAdapter.setBackgroundRoundRect.
      // Title and content share the textColorSecondary value.
      ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(colorsGroupedBackground));
      ColorBindingAdapter.setBackgroundRoundRect(this.mboundView2, colorsSecondaryGroupedBackground);
      ViewBindingAdapter.setBackground(this.mboundView6, Converters.convertColorToDrawable(colorsTabBarBackground));
      this.questionnaireImageConfirmContent.setTextColor(colorsTextColorSecondary);
      ColorBindingAdapter.setBackgroundRoundRect(this.questionnaireImageConfirmPreviewDate, colorsColorInfo);
      this.questionnaireImageConfirmPreviewDate.setTextColor(colorsTextColorPrimary);
      this.questionnaireImageConfirmSubtitle.setTextColor(colorsTextColorTertiary);
      this.questionnaireImageConfirmTitle.setTextColor(colorsTextColorSecondary);
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): colors
      flag 1 (0x2L): null
    flag mapping end*/
}
