/*
 * Declares the typed view holder for the shopping cart layout. It holds the container, list and
 * swipe refresh views, an empty-message panel, a purchase row with its button, an alert message,
 * and two bindable variables: Colors and LocalizableStrings. Each inflate and bind factory
 * delegates to ViewDataBinding with R.layout.fragment_shop_cart and casts the result. After
 * inflating, callers supply colors and strings through the abstract setters, which the concrete
 * subclass turns into a scheduled rebind.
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

public abstract class FragmentShopCartBinding extends ViewDataBinding {
  @NonNull
  public final TextView shopCartAlertMessage;

  @NonNull
  public final FrameLayout shopCartContainer;

  @NonNull
  public final TextView shopCartEmptyMessage;

  @NonNull
  public final FrameLayout shopCartEmptyMessageContainer;

  @NonNull
  public final MaterialButton shopCartPurchaseButton;

  @NonNull
  public final LinearLayout shopCartPurchaseContainer;

  @NonNull
  public final RecyclerView shopCartRecyclerView;

  @NonNull
  public final SwipeRefreshLayout shopCartSwipeRefreshLayout;

  /**
   * Set only by the subclass's setColors and returned as-is by getColors; null until assigned.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Holds the text source for the empty message and the purchase button label; null until
   * setStrings is called.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The arguments must follow this declared order. The concrete subclass supplies them from its
   * bindings array by index, so a reordering would cast the wrong view.
   */
  protected FragmentShopCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView shopCartAlertMessage, FrameLayout shopCartContainer, TextView shopCartEmptyMessage,
      FrameLayout shopCartEmptyMessageContainer, MaterialButton shopCartPurchaseButton,
      LinearLayout shopCartPurchaseContainer, RecyclerView shopCartRecyclerView,
      SwipeRefreshLayout shopCartSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopCartAlertMessage = shopCartAlertMessage;
    this.shopCartContainer = shopCartContainer;
    this.shopCartEmptyMessage = shopCartEmptyMessage;
    this.shopCartEmptyMessageContainer = shopCartEmptyMessageContainer;
    this.shopCartPurchaseButton = shopCartPurchaseButton;
    this.shopCartPurchaseContainer = shopCartPurchaseContainer;
    this.shopCartRecyclerView = shopCartRecyclerView;
    this.shopCartSwipeRefreshLayout = shopCartSwipeRefreshLayout;
  }

  /**
   * The concrete binding registers a listener on the object, marks it dirty and schedules a
   * rebind; null is accepted.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Works like setColors but under a separate dirty bit, so a text change alone does not repaint
   * colors.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the default component; the parent supplies layout parameters even when attachToRoot is
    // false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentShopCartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentShopCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout's root parameters are not resolved against a container.
    return (FragmentShopCartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_shop_cart, null, false, component);
  }

  public static FragmentShopCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from fragment_shop_cart, or the cast of the result fails.
    return (FragmentShopCartBinding)bind(component, view, R.layout.fragment_shop_cart);
  }
}
