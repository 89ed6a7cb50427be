/*
 * Defines the typed handle for the pass_image layout: a container, an image view and a zoom
 * button, plus two bindable inputs, a LocalizableStrings and a Colors. Subclasses implement the
 * setters for these inputs. Static inflate overloads build the view tree from R.layout.pass_image,
 * and bind overloads wrap a view that is already inflated. Each overload without a component
 * argument forwards to its counterpart with DataBindingUtil.getDefaultComponent(). The object
 * returned is the layout's concrete binding subclass, so callers pass strings and colors through
 * its setters.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PassImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout passImageContainer;

  @NonNull
  public final ImageView passImageImg;

  @NonNull
  public final MaterialButton passImageZoomButton;

  /**
   * Holds the last value passed to setStrings, or null before the first call; getStrings returns
   * it unchanged.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Colors mColors;

  /**
   * The view references arrive already resolved from the layout, so each final field points at a
   * live view for the binding's whole life; _localFieldCount tells the base class how many
   * observable slots to reserve.
   */
  protected PassImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout passImageContainer, ImageView passImageImg, MaterialButton passImageZoomButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passImageContainer = passImageContainer;
    this.passImageImg = passImageImg;
    this.passImageZoomButton = passImageZoomButton;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated tree is added under
   * root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static PassImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the sibling overload, with the library instantiating the
   * subclass registered for R.layout.pass_image.
   */
  @NonNull
  @Deprecated
  public static PassImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PassImageBinding>inflateInternal(inflater, R.layout.pass_image, root, attachToRoot, component);
  }

  @NonNull
  public static PassImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PassImageBinding>inflateInternal(inflater, R.layout.pass_image, null, false, component);
  }

  /**
   * Wraps an existing view whose layout must be pass_image; the cast in the overload below relies
   * on the library returning that layout's binding.
   */
  public static PassImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassImageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PassImageBinding)bind(component, view, R.layout.pass_image);
  }
}
