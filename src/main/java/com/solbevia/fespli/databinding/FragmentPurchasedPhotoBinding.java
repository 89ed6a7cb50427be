/*
 * Declares the views and three bindable variables for the purchased photo layout: localized
 * strings, colors and drawables. It also offers static factories that inflate or bind the layout.
 * The setters are abstract, so a subclass decides how each value reaches the views, while the
 * getters here return the stored field. The overloads without a component argument forward
 * DataBindingUtil's default component to the deprecated ones, which hand the layout id to
 * ViewDataBinding.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentPurchasedPhotoBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton purchasedPhotoDownloadButton;

  @NonNull
  public final TextView purchasedPhotoEmptyMessage;

  @NonNull
  public final TextView purchasedPhotoEmptyMessageDetail;

  @NonNull
  public final RecyclerView purchasedPhotoRecyclerView;

  @NonNull
  public final SwipeRefreshLayout purchasedPhotoSwipeRefreshLayout;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which uses it to size the observable
   * slots the subclass can register.
   */
  protected FragmentPurchasedPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton purchasedPhotoDownloadButton,
      TextView purchasedPhotoEmptyMessage, TextView purchasedPhotoEmptyMessageDetail,
      RecyclerView purchasedPhotoRecyclerView,
      SwipeRefreshLayout purchasedPhotoSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.purchasedPhotoDownloadButton = purchasedPhotoDownloadButton;
    this.purchasedPhotoEmptyMessage = purchasedPhotoEmptyMessage;
    this.purchasedPhotoEmptyMessageDetail = purchasedPhotoEmptyMessageDetail;
    this.purchasedPhotoRecyclerView = purchasedPhotoRecyclerView;
    this.purchasedPhotoSwipeRefreshLayout = purchasedPhotoSwipeRefreshLayout;
  }

  /**
   * Abstract: the subclass stores the value in mStrings and decides which views to refresh;
   * setColors and setDrawables follow the same pattern.
   */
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

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  /**
   * Uses the default component, which is null unless the app set one through DataBindingUtil.
   */
  @NonNull
  public static FragmentPurchasedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchasedPhotoBinding>inflateInternal(inflater, R.layout.fragment_purchased_photo, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchasedPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasedPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the root unattached, so the caller must add it to a
    // container.
    return ViewDataBinding.<FragmentPurchasedPhotoBinding>inflateInternal(inflater, R.layout.fragment_purchased_photo, null, false, component);
  }

  @NonNull
  public static FragmentPurchasedPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPurchasedPhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated; the unchecked cast assumes the view came from
    // fragment_purchased_photo.
    return (FragmentPurchasedPhotoBinding)bind(component, view, R.layout.fragment_purchased_photo);
  }
}
