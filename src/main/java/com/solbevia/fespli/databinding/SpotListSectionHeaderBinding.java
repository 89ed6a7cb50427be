/*
 * Describes the spot_list_section_header layout, which exposes no child views and holds three
 * layout variables: Colors, LocalizableStrings and Drawables. Instances come from the inflate
 * overloads or from bind, which route through ViewDataBinding to the concrete subclass. Each
 * variable has an abstract setter supplied by the subclass and a getter for the protected field it
 * stores into.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class SpotListSectionHeaderBinding extends ViewDataBinding {

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * Takes no view arguments because the layout exposes no child views; the subclass keeps only its
   * root.
   */
  protected SpotListSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value in mColors and schedule a rebind of the header background.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Implementations store the value in mStrings.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Implementations store the value in mDrawables.
   */
  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  @NonNull
  public static SpotListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpotListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and with attachToRoot true the header is also added
    // to it.
    return ViewDataBinding.<SpotListSectionHeaderBinding>inflateInternal(inflater, R.layout.spot_list_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static SpotListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpotListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, without a parent.
    return ViewDataBinding.<SpotListSectionHeaderBinding>inflateInternal(inflater, R.layout.spot_list_section_header, null, false, component);
  }

  public static SpotListSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpotListSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from spot_list_section_header.
    return (SpotListSectionHeaderBinding)bind(component, view, R.layout.spot_list_section_header);
  }
}
