/*
 * Abstract binding for the photo_cart layout, with final fields for its ten views and two bindable
 * variables: a LocalizableStrings for texts and a Colors for colors. Every inflate and bind
 * factory passes R.layout.photo_cart, so the layout name differs from the class name. The
 * component-free overloads supply DataBindingUtil's default component, and the library returns the
 * concrete subclass that implements both setters.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class VelsaRixBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView velsaRixAlertText;

  @NonNull
  public final TextView velsaRixDescription;

  @NonNull
  public final MaterialButton velsaRixInfoButton;

  @NonNull
  public final LinearLayout velsaRixMessageContainer;

  @NonNull
  public final TextView velsaRixNumber;

  @NonNull
  public final TextView velsaRixNumberValue;

  @NonNull
  public final TextView velsaRixPrice;

  @NonNull
  public final MaterialButton velsaRixRegistrationButton;

  @NonNull
  public final MaterialButton velsaRixSigninButton;

  @NonNull
  public final TextView velsaRixTotalValue;

  /**
   * Source of the view texts; null until setStrings runs, and getStrings returns it unchanged.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Source of the view colors; null until setColors runs, and getColors returns it unchanged.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes 2 for _localFieldCount: one observable slot for Colors and one for
   * LocalizableStrings.
   */
  protected VelsaRixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView velsaRixAlertText, TextView velsaRixDescription,
      MaterialButton velsaRixInfoButton, LinearLayout velsaRixMessageContainer,
      TextView velsaRixNumber, TextView velsaRixNumberValue, TextView velsaRixPrice,
      MaterialButton velsaRixRegistrationButton, MaterialButton velsaRixSigninButton,
      TextView velsaRixTotalValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.velsaRixAlertText = velsaRixAlertText;
    this.velsaRixDescription = velsaRixDescription;
    this.velsaRixInfoButton = velsaRixInfoButton;
    this.velsaRixMessageContainer = velsaRixMessageContainer;
    this.velsaRixNumber = velsaRixNumber;
    this.velsaRixNumberValue = velsaRixNumberValue;
    this.velsaRixPrice = velsaRixPrice;
    this.velsaRixRegistrationButton = velsaRixRegistrationButton;
    this.velsaRixSigninButton = velsaRixSigninButton;
    this.velsaRixTotalValue = velsaRixTotalValue;
  }

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  public abstract void setColors(@Nullable Colors colors);

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  /**
   * attachToRoot decides whether the inflated photo_cart tree is added to root or root only
   * supplies layout parameters.
   */
  @NonNull
  public static VelsaRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VelsaRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is photo_cart, the same one every factory in this class uses.
    return ViewDataBinding.<VelsaRixBinding>inflateInternal(inflater, R.layout.photo_cart, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters come only when the caller adds the root to a
   * container.
   */
  @NonNull
  public static VelsaRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VelsaRixBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<VelsaRixBinding>inflateInternal(inflater, R.layout.photo_cart, null, false, component);
  }

  /**
   * Wraps a view already inflated from photo_cart instead of inflating a new one.
   */
  public static VelsaRixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelsaRixBinding bind(@NonNull View view, @Nullable Object component) {
    return (VelsaRixBinding)bind(component, view, R.layout.photo_cart);
  }
}
