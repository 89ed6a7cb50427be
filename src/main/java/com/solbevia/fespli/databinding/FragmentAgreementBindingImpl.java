/*
 * Applies the bound Colors palette to the agreement screen. It sets the text colors of the title,
 * summary, detail, privacy and notice views and the button, tints the button, and gives
 * backgrounds to the privacy view, the scroll view and the bottom frame. Dirty bits are 0x1 for
 * Colors, 0x2 for Strings and 0x4 for invalidate-all. executeBindings takes and clears the mask
 * under the lock; when 0x1 or 0x4 is set (mask 0x5) it reads seven keyed colors and writes them
 * all. Strings is observed as field 1 and stored by setStrings, but no view reads it while
 * binding.
 */
package com.solbevia.fespli.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solbevia.fespli.BR;

public class FragmentAgreementBindingImpl extends FragmentAgreementBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no view is looked up by id; every captured view comes from a layout tag.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView1;

  /**
   * Slot 7, the frame that receives the tabBarBackground color.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView7;

  /**
   * -1 sets every bit, so a rebind is pending from construction on.
   */
  private long mDirtyFlags = -1L;

  public FragmentAgreementBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 slots, indices 0 to 8, one per tagged view in the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentAgreementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot order follows the layout tags: 8 button, 4 detail, 6 notice, 5 privacy, 3 summary, 2
    // title; slots 0, 1 and 7 are the containers kept below. Local field count 2 covers Colors at
    // 0 and Strings at 1.
    super(bindingComponent, root, 2, (com.google.android.material.button.MaterialButton) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    // Clears each captured view's layout tag so it is no longer treated as a binding marker.
    this.agreementButton.setTag(null);
    this.agreementDetail.setTag(null);
    this.agreementNotice.setTag(null);
    this.agreementPrivacy.setTag(null);
    this.agreementSummary.setTag(null);
    this.agreementTitle.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView7 = (android.widget.FrameLayout) bindings[7];
    this.mboundView7.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 sits above the two variable bits 0x1 and 0x2.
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
      setColors((com.solbevia.fespli.model.Colors) variable);
    }
    else if (BR.strings == variableId) {
      setStrings((com.solbevia.fespli.model.LocalizableStrings) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setColors(@Nullable com.solbevia.fespli.model.Colors Colors) {
    // Moves the change listener to the new Colors at field 0, so later notifications reach
    // onFieldChange.
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  public void setStrings(@Nullable com.solbevia.fespli.model.LocalizableStrings Strings) {
    // Only stores the value: no dirty bit is set and no rebind is requested here.
    this.mStrings = Strings;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((com.solbevia.fespli.model.Colors) object, fieldId);
      case 1 :
        // Strings notifications arrive here only once the object has been registered as field 1.
        return onChangeStrings((com.solbevia.fespli.model.LocalizableStrings) object, fieldId);
    }
    return false;
  }
  private boolean onChangeColors(com.solbevia.fespli.model.Colors Colors, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeStrings(com.solbevia.fespli.model.LocalizableStrings Strings, int fieldId) {
    switch (fieldId) {
      case BR._all: {
        synchronized(this) {
            // 0x2 lies outside the 0x5 mask. A Strings change alone gives 0x2 & 0x5 = 0, so
            // executeBindings writes nothing, while a Colors change gives 0x1 & 0x5 = 1 and
            // recolors.
            mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Snapshot and reset under the lock so concurrent setters are not lost.
      mDirtyFlags = 0;
    }
    // Every color int defaults to 0; with null colors the texts get color 0 and the backgrounds
    // become transparent.
    int colorsColorPrimaryColorsGetNMColorPrimaryContextInt0 = 0;
    com.solbevia.fespli.model.Colors colors = mColors;
    int colorsTextColorPrimaryColorsGetNMTextColorPrimaryContextInt0 = 0;
    int colorsTextColorTertiaryColorsGetNMTextColorTertiaryContextInt0 = 0;
    int colorsWindowBackgroundTintColorsGetNMWindowBackgroundTintContextInt0 = 0;
    int colorsTabBarBackgroundColorsGetNMTabBarBackgroundContextInt0 = 0;
    int colorsWindowBackgroundColorsGetNMWindowBackgroundContextInt0 = 0;
    int colorsTextColorSecondaryColorsGetNMTextColorSecondaryContextInt0 = 0;

    if ((dirtyFlags & 0x5L) != 0) {



                // Seven lookups, each keyed by name and using the root view's context.
                if (colors != null) {
                    // read colors.colorPrimary
                    colorsColorPrimaryColorsGetNMColorPrimaryContextInt0 = colors.getColor(getRoot().getContext(), "colorPrimary");
                    // read colors.windowBackgroundTint
                    colorsWindowBackgroundTintColorsGetNMWindowBackgroundTintContextInt0 = colors.getColor(getRoot().getContext(), "windowBackgroundTint");
                    // read colors.textColorPrimary
                    colorsTextColorPrimaryColorsGetNMTextColorPrimaryContextInt0 = colors.getColor(getRoot().getContext(), "textColorPrimary");
                    // read colors.textColorTertiary
                    colorsTextColorTertiaryColorsGetNMTextColorTertiaryContextInt0 = colors.getColor(getRoot().getContext(), "textColorTertiary");
                    // read colors.tabBarBackground
                    colorsTabBarBackgroundColorsGetNMTabBarBackgroundContextInt0 = colors.getColor(getRoot().getContext(), "tabBarBackground");
                    // read colors.windowBackground
                    colorsWindowBackgroundColorsGetNMWindowBackgroundContextInt0 = colors.getColor(getRoot().getContext(), "windowBackground");
                    // read colors.textColorSecondary
                    colorsTextColorSecondaryColorsGetNMTextColorSecondaryContextInt0 = colors.getColor(getRoot().getContext(), "textColorSecondary");
                }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.agreementButton.setTextColor(colorsTextColorPrimaryColorsGetNMTextColorPrimaryContextInt0);
        // The button's tint goes through the app's ColorBindingAdapter with colorPrimary, while
        // its text uses textColorPrimary.
        com.solbevia.fespli.binding.ColorBindingAdapter.setBackgroundTint(this.agreementButton, colorsColorPrimaryColorsGetNMColorPrimaryContextInt0);
        // Detail, notice, privacy and summary share textColorSecondary; only the title uses the
        // tertiary color.
        this.agreementDetail.setTextColor(colorsTextColorSecondaryColorsGetNMTextColorSecondaryContextInt0);
        this.agreementNotice.setTextColor(colorsTextColorSecondaryColorsGetNMTextColorSecondaryContextInt0);
        // The privacy text gets a windowBackgroundTint background as well as secondary text.
        ViewBindingAdapter.setBackground(this.agreementPrivacy, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundTintColorsGetNMWindowBackgroundTintContextInt0));
        this.agreementPrivacy.setTextColor(colorsTextColorSecondaryColorsGetNMTextColorSecondaryContextInt0);
        this.agreementSummary.setTextColor(colorsTextColorSecondaryColorsGetNMTextColorSecondaryContextInt0);
        this.agreementTitle.setTextColor(colorsTextColorTertiaryColorsGetNMTextColorTertiaryContextInt0);
        // The scroll view in slot 1 gets windowBackground and the frame in slot 7 gets
        // tabBarBackground.
        ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsWindowBackgroundColorsGetNMWindowBackgroundContextInt0));
        ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsTabBarBackgroundColorsGetNMTabBarBackgroundContextInt0));
    }
  }
}
