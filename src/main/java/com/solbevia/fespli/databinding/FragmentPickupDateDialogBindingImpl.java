/*
 * Concrete binding that paints the pickup-date dialog from a Colors object. mapBindings fills
 * seven slots: index 0 is the root DisallowInterceptView, 1 to 5 are the tagged toolbar, tab
 * layout, view 3, view pager and progress container, and 6 is the progress bar found by id.
 * setColors registers the object in observable slot 0, sets bit 0x1 and requests a rebind, while a
 * full invalidation sets bit 0x2. executeBindings takes and clears the mask under the lock, then
 * looks up five named colors and applies them as backgrounds, tab color and toolbar title color.
 */
package com.solbevia.fespli.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.BR;
import com.solbevia.fespli.R;
import com.solbevia.fespli.binding.ColorBindingAdapter;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.DisallowInterceptView;

public class FragmentPickupDateDialogBindingImpl extends FragmentPickupDateDialogBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps the progress bar's id to slot 6. It is the only view located by id rather than by
    // binding tag, which is why its tag is not cleared in the constructor.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_viewer_progress_bar, 6);
  }
  @NonNull
  private final DisallowInterceptView mboundView0;
  @NonNull
  private final View mboundView3;

  /**
   * Bit 0x1 means colors changed and bit 0x2 means everything is invalid; starting at -1 keeps
   * hasPendingBindings true before the first pass.
   */
  private long mDirtyFlags = -1L;
  public FragmentPickupDateDialogBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentPickupDateDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ProgressBar) bindings[6]
        , (FrameLayout) bindings[5]
        , (TabLayout) bindings[2]
        , (Toolbar) bindings[1]
        , (ViewPager) bindings[4]
        );
    // The root and view 3 have no public field, so they are kept here for executeBindings to
    // paint.
    this.mboundView0 = (DisallowInterceptView) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (View) bindings[3];
    this.mboundView3.setTag(null);
    this.pickupDateDialogProgressContainer.setTag(null);
    this.pickupDateDialogTabLayout.setTag(null);
    this.pickupDateDialogToolbar.setTag(null);
    this.pickupDateDialogViewPager.setTag(null);
    setRootTag(root);
    // Sets bit 0x2 so the first pass applies every color even if setColors is never called; with
    // null colors, each view receives 0 values.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (BR.colors == variableId) {
          setColors((Colors) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  /**
   * Registers the object in observable slot 0 before storing it, so its later notifications reach
   * onFieldChange. Passing null drops the earlier registration.
   */
  public void setColors(@Nullable Colors Colors) {
    updateRegistration(0, Colors);
    this.mColors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells listeners on this binding that colors changed, then schedules executeBindings.
    notifyPropertyChanged(BR.colors);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeColors((Colors) object, fieldId);
    }
    return false;
  }
  /**
   * Only a BR._all notification sets bit 0x1 and returns true; a single-field id leaves the mask
   * unchanged and returns false.
   */
  private boolean onChangeColors(Colors Colors, int fieldId) {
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

  @Override
  protected void executeBindings() {
    // Snapshots and zeroes the mask inside the lock, so a bit set by another thread during the
    // rest of this method schedules a later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every color starts at 0, which is what the views receive when mColors is null.
    int colorColorPrimaryColorsN = 0;
    int colorColorUnselectedMColorsN = 0;
    android.graphics.drawable.Drawable pickupDateDialogProgressContainerAndroidColorColorsNWindowBackgroundContextColorDrawable = null;
    int colorColorsNTextColorSecondaryContextInt = 0;
    android.graphics.drawable.Drawable pickupDateDialogTabLayoutAndroidColorColorsNWindowBackgroundContextColorDrawable = null;
    // Reads the field once into a local, so all five lookups use the same object even if setColors
    // runs meanwhile.
    Colors mColors = this.mColors;
    android.graphics.drawable.Drawable mboundView3AndroidColorColorsNColorUnselectedContextColorDrawable = null;
    android.graphics.drawable.Drawable pickupDateDialogViewPagerAndroidColorColorsNWindowBackgroundContextColorDrawable = null;
    int colorColorsNWindowBackgroundContextInt = 0;
    int colorColorsNNavigationBarBackgroundContextInt = 0;
    android.graphics.drawable.Drawable pickupDateDialogToolbarAndroidColorColorsNNavigationBarBackgroundContextColorDrawable = null;

    // Mask 0x3 covers both bits, so either kind of change recomputes every color. For example,
    // dirtyFlags 0x2 from invalidateAll gives 0x2 & 0x3 = 0x2, which is non-zero.
    if ((dirtyFlags & 0x3L) != 0) {
          if (mColors != null) {
        // Each lookup passes the root view's context and a color name. The window background color
        // is read once and reused for three views.
        colorColorPrimaryColorsN = mColors.getColor(getRoot().getContext(), "colorPrimary");
        colorColorsNNavigationBarBackgroundContextInt = mColors.getColor(getRoot().getContext(), "navigationBarBackground");
        colorColorUnselectedMColorsN = mColors.getColor(getRoot().getContext(), "colorUnselected");
        colorColorsNWindowBackgroundContextInt = mColors.getColor(getRoot().getContext(), "windowBackground");
        colorColorsNTextColorSecondaryContextInt = mColors.getColor(getRoot().getContext(), "textColorSecondary");
          }
    }
    if ((dirtyFlags & 0x3L) != 0) {
          // Converters.convertColorToDrawable wraps each int in a ColorDrawable for the background
          // setters below.
          mboundView3AndroidColorColorsNColorUnselectedContextColorDrawable = Converters.convertColorToDrawable(colorColorUnselectedMColorsN);
          pickupDateDialogProgressContainerAndroidColorColorsNWindowBackgroundContextColorDrawable = Converters.convertColorToDrawable(colorColorsNWindowBackgroundContextInt);
          pickupDateDialogTabLayoutAndroidColorColorsNWindowBackgroundContextColorDrawable = Converters.convertColorToDrawable(colorColorsNWindowBackgroundContextInt);
          pickupDateDialogToolbarAndroidColorColorsNNavigationBarBackgroundContextColorDrawable = Converters.convertColorToDrawable(colorColorsNNavigationBarBackgroundContextInt);
          pickupDateDialogViewPagerAndroidColorColorsNWindowBackgroundContextColorDrawable = Converters.convertColorToDrawable(colorColorsNWindowBackgroundContextInt);
    }
    if ((dirtyFlags & 0x3L) != 0) {
          ViewBindingAdapter.setBackground(this.mboundView3, mboundView3AndroidColorColorsNColorUnselectedContextColorDrawable);
          ViewBindingAdapter.setBackground(this.pickupDateDialogProgressContainer, pickupDateDialogProgressContainerAndroidColorColorsNWindowBackgroundContextColorDrawable);
          ViewBindingAdapter.setBackground(this.pickupDateDialogTabLayout, pickupDateDialogTabLayoutAndroidColorColorsNWindowBackgroundContextColorDrawable);
          // The tab layout gets the window background as its background and, through
          // ColorBindingAdapter.setTabColor, the primary color.
          ColorBindingAdapter.setTabColor(this.pickupDateDialogTabLayout, colorColorPrimaryColorsN);
          ViewBindingAdapter.setBackground(this.pickupDateDialogToolbar, pickupDateDialogToolbarAndroidColorColorsNNavigationBarBackgroundContextColorDrawable);
          // The toolbar takes the navigation bar color as its background and the secondary text
          // color for its title.
          this.pickupDateDialogToolbar.setTitleTextColor(colorColorsNTextColorSecondaryContextInt);
          ViewBindingAdapter.setBackground(this.pickupDateDialogViewPager, pickupDateDialogViewPagerAndroidColorColorsNWindowBackgroundContextColorDrawable);
    }
  }
}
