/*
 * Declares the view handles and the bindable Colors and LocalizableStrings for
 * FragmentVelsaRixBinding, whose inflate and bind factories all work on
 * R.layout.fragment_photo_cart. The setters are left to a subclass, and the getters return the
 * stored mColors and mStrings. Overloads without a component pass DataBindingUtil's default
 * component to the overload that calls ViewDataBinding with that layout id.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentVelsaRixBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout velsaRixContainer;

  @NonNull
  public final TextView velsaRixEmptyMessage;

  @NonNull
  public final LinearLayout velsaRixMain;

  @NonNull
  public final MaterialButton velsaRixPurchaseButton;

  @NonNull
  public final LinearLayout velsaRixPurchaseContainer;

  @NonNull
  public final RecyclerView velsaRixRecyclerView;

  @NonNull
  public final SwipeRefreshLayout velsaRixSwipeRefreshLayout;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Stores views located by the subclass. The main column, list, swipe refresh layout and empty
   * message are exposed only as handles and get no bound values in the subclass.
   */
  protected FragmentVelsaRixBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout velsaRixContainer, TextView velsaRixEmptyMessage, LinearLayout velsaRixMain,
      MaterialButton velsaRixPurchaseButton, LinearLayout velsaRixPurchaseContainer,
      RecyclerView velsaRixRecyclerView, SwipeRefreshLayout velsaRixSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.velsaRixContainer = velsaRixContainer;
    this.velsaRixEmptyMessage = velsaRixEmptyMessage;
    this.velsaRixMain = velsaRixMain;
    this.velsaRixPurchaseButton = velsaRixPurchaseButton;
    this.velsaRixPurchaseContainer = velsaRixPurchaseContainer;
    this.velsaRixRecyclerView = velsaRixRecyclerView;
    this.velsaRixSwipeRefreshLayout = velsaRixSwipeRefreshLayout;
  }

  /**
   * Left to the subclass, which registers the value at local field 0 and requests a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Left to the subclass, which registers the value at local field 1 and requests a rebind.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentVelsaRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated view to root, and false only
    // uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVelsaRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVelsaRixBinding>inflateInternal(inflater, R.layout.fragment_photo_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVelsaRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVelsaRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root element's layout params are not resolved against a
    // container.
    return ViewDataBinding.<FragmentVelsaRixBinding>inflateInternal(inflater, R.layout.fragment_photo_cart, null, false, component);
  }

  @NonNull
  public static FragmentVelsaRixBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVelsaRixBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_photo_cart; the result is cast to this binding
    // type.
    return (FragmentVelsaRixBinding)bind(component, view, R.layout.fragment_photo_cart);
  }
}
