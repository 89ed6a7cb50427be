/*
 * Declares the typed binding for the party detail layout, exposing an action button, its
 * container, a recycler view and a swipe-refresh layout, and holding two bindable values, Colors
 * and LocalizableStrings, whose setters a subclass supplies. Each static inflate and bind method
 * resolves through ViewDataBinding with R.layout.fragment_party_detail, using the default binding
 * component when none is passed.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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

public abstract class FragmentPartyDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton partyDetailActionButton;

  @NonNull
  public final FrameLayout partyDetailActionButtonContainer;

  @NonNull
  public final RecyclerView partyDetailRecyclerView;

  @NonNull
  public final SwipeRefreshLayout partyDetailSwipeRefreshLayout;

  @Bindable
  protected Colors mColors;

  /**
   * Holds the current LocalizableStrings; it is read back by getStrings and changed through the
   * abstract setStrings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The four views come in already located; _localFieldCount tells the base class how many
   * observable objects the subclass tracks.
   */
  protected FragmentPartyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton partyDetailActionButton, FrameLayout partyDetailActionButtonContainer,
      RecyclerView partyDetailRecyclerView, SwipeRefreshLayout partyDetailSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyDetailActionButton = partyDetailActionButton;
    this.partyDetailActionButtonContainer = partyDetailActionButtonContainer;
    this.partyDetailRecyclerView = partyDetailRecyclerView;
    this.partyDetailSwipeRefreshLayout = partyDetailSwipeRefreshLayout;
  }

  /**
   * A subclass stores the value in mColors and arranges for the views to be rebound.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * A subclass stores the value in mStrings and arranges for the views to be rebound.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentPartyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot controls whether the inflated view joins root; root can still give layout
    // parameters when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPartyDetailBinding>inflateInternal(inflater, R.layout.fragment_party_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPartyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPartyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root view is returned detached.
    return ViewDataBinding.<FragmentPartyDetailBinding>inflateInternal(inflater, R.layout.fragment_party_detail, null, false, component);
  }

  public static FragmentPartyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPartyDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view is the root of a fragment_party_detail layout.
    return (FragmentPartyDetailBinding)bind(component, view, R.layout.fragment_party_detail);
  }
}
