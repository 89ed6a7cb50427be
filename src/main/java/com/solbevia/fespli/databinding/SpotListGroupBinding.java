/*
 * Gives typed access to the background, icon and text views of the spot_list_group layout and
 * holds three layout variables: Colors, LocalizableStrings and Drawables. Instances come from the
 * inflate overloads or from bind, which all route through ViewDataBinding to build the concrete
 * subclass. Each variable has an abstract setter that the subclass supplies and a getter that
 * returns the protected field it stores into.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class SpotListGroupBinding extends ViewDataBinding {

  @NonNull
  public final ImageView spotListGroupBg;

  @NonNull
  public final ImageView spotListGroupIcon;

  @NonNull
  public final TextView spotListGroupText;

  /**
   * Set by setColors and read by the concrete binding when it computes the text colour.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Set by setStrings; null until a value is set.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Set by setDrawables; null until a value is set.
   */
  @Bindable
  protected Drawables mDrawables;

  protected SpotListGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView spotListGroupBg, ImageView spotListGroupIcon, TextView spotListGroupText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotListGroupBg = spotListGroupBg;
    this.spotListGroupIcon = spotListGroupIcon;
    this.spotListGroupText = spotListGroupText;
  }

  /**
   * Implementations store the value in mColors and schedule a rebind, so the views update later
   * rather than during the call.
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
  public static SpotListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpotListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout params, and with attachToRoot true the group view is
    // also added to it.
    return ViewDataBinding.<SpotListGroupBinding>inflateInternal(inflater, R.layout.spot_list_group, root, attachToRoot, component);
  }

  @NonNull
  public static SpotListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpotListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no parent-derived layout params.
    return ViewDataBinding.<SpotListGroupBinding>inflateInternal(inflater, R.layout.spot_list_group, null, false, component);
  }

  public static SpotListGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpotListGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from spot_list_group.
    return (SpotListGroupBinding)bind(component, view, R.layout.spot_list_group);
  }
}
