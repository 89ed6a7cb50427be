/*
 * Declares the abstract binding for the special news detail layout: final references to its title,
 * date, content and thumbnail views and its swipe-refresh container, plus a bindable Colors
 * variable. The static inflate and bind methods all resolve to ViewDataBinding with this layout's
 * id, which returns the concrete subclass. Overloads without a component pass DataBindingUtil's
 * default component. The subclass implements setColors to store the value and schedule a rebind,
 * while getColors only reads the stored field.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentSpecialNewsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView specialNewsDetailItemContent;

  @NonNull
  public final TextView specialNewsDetailItemDate;

  @NonNull
  public final ImageView specialNewsDetailItemThumbnail;

  @NonNull
  public final TextView specialNewsDetailItemTitle;

  @NonNull
  public final SwipeRefreshLayout specialNewsDetailSwipeRefreshLayout;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the subclass tracks; the
   * view arguments come from the subclass's mapped bindings array.
   */
  protected FragmentSpecialNewsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView specialNewsDetailItemContent, TextView specialNewsDetailItemDate,
      ImageView specialNewsDetailItemThumbnail, TextView specialNewsDetailItemTitle,
      SwipeRefreshLayout specialNewsDetailSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.specialNewsDetailItemContent = specialNewsDetailItemContent;
    this.specialNewsDetailItemDate = specialNewsDetailItemDate;
    this.specialNewsDetailItemThumbnail = specialNewsDetailItemThumbnail;
    this.specialNewsDetailItemTitle = specialNewsDetailItemTitle;
    this.specialNewsDetailSwipeRefreshLayout = specialNewsDetailSwipeRefreshLayout;
  }

  /**
   * The implementation stores the value, sets its dirty bit and requests a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentSpecialNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so any DataBindingComponent registered app-wide is applied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpecialNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding class registered for that
    // layout.
    return ViewDataBinding.<FragmentSpecialNewsDetailBinding>inflateInternal(inflater, R.layout.fragment_special_news_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpecialNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpecialNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and without parent layout
    // params.
    return ViewDataBinding.<FragmentSpecialNewsDetailBinding>inflateInternal(inflater, R.layout.fragment_special_news_detail, null, false, component);
  }

  @NonNull
  public static FragmentSpecialNewsDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static FragmentSpecialNewsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps an already inflated view; the layout id tells the library which binding class to
    // build.
    return (FragmentSpecialNewsDetailBinding)bind(component, view, R.layout.fragment_special_news_detail);
  }
}
