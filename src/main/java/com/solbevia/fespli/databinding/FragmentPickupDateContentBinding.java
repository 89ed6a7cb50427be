/*
 * Declares the data-binding contract for the pickup-date content layout. It holds the layout's
 * RecyclerView and a bindable Colors value whose setter a subclass supplies. Every inflate and
 * bind factory resolves to ViewDataBinding's inflateInternal or bind with the
 * fragment_pickup_date_content layout id. The overloads that take no component pass
 * DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentPickupDateContentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView pickupDateContentRecyclerView;

  /**
   * Backing field for the colors variable, read by getColors and written by the subclass setter,
   * so it stays null until that setter runs.
   */
  @Bindable
  protected Colors mColors;

  protected FragmentPickupDateContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView pickupDateContentRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pickupDateContentRecyclerView = pickupDateContentRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Inflates into root with the default component; attachToRoot decides whether the new view is
   * added to root.
   */
  @NonNull
  public static FragmentPickupDateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPickupDateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickupDateContentBinding>inflateInternal(inflater, R.layout.fragment_pickup_date_content, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentPickupDateContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPickupDateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPickupDateContentBinding>inflateInternal(inflater, R.layout.fragment_pickup_date_content, null, false, component);
  }

  /**
   * Expects a view that was already inflated from fragment_pickup_date_content, and binds it with
   * the default component.
   */
  public static FragmentPickupDateContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPickupDateContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPickupDateContentBinding)bind(component, view, R.layout.fragment_pickup_date_content);
  }
}
