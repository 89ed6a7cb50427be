/*
 * Binding class for the merchandise detail layout, fragment_merch_detail. It exposes the layout's
 * views as public final fields and holds one bindable variable, a Colors object. Every static
 * inflate and bind factory resolves to ViewDataBinding's inflateInternal or bind with that layout
 * id. The concrete subclass implements setColors, which stores the value and schedules a rebind,
 * so callers first obtain an instance from a factory and then set colors before the views receive
 * them on the next binding pass.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.view.PageControl;
import com.solbevia.fespli.view.SmartSwipeRefreshLayout;

public abstract class FragmentMerchDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton merchDetailActionButton;

  @NonNull
  public final FrameLayout merchDetailActionButtonContainer;

  @NonNull
  public final View merchDetailDivider;

  @NonNull
  public final ImageView merchDetailFooterImage;

  @NonNull
  public final RecyclerView merchDetailImageRecyclerView;

  @NonNull
  public final PageControl merchDetailPageControl;

  @NonNull
  public final TextView merchDetailPrimaryTitle;

  @NonNull
  public final TextView merchDetailQuaternaryText;

  @NonNull
  public final TextView merchDetailSecondaryText;

  @NonNull
  public final TextView merchDetailSupportingText;

  @NonNull
  public final SmartSwipeRefreshLayout merchDetailSwipeRefreshLayout;

  @NonNull
  public final LinearLayout merchDetailTags;

  @NonNull
  public final TextView merchDetailTertiaryText;

  /**
   * Read by getColors and by the subclass when it binds; it stays null until setColors stores a
   * value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The views arrive already located and cast by the subclass, in exactly this parameter order.
   * _localFieldCount is the number of observable variables the subclass tracks, which is 1 for
   * this layout.
   */
  protected FragmentMerchDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton merchDetailActionButton, FrameLayout merchDetailActionButtonContainer,
      View merchDetailDivider, ImageView merchDetailFooterImage,
      RecyclerView merchDetailImageRecyclerView, PageControl merchDetailPageControl,
      TextView merchDetailPrimaryTitle, TextView merchDetailQuaternaryText,
      TextView merchDetailSecondaryText, TextView merchDetailSupportingText,
      SmartSwipeRefreshLayout merchDetailSwipeRefreshLayout, LinearLayout merchDetailTags,
      TextView merchDetailTertiaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchDetailActionButton = merchDetailActionButton;
    this.merchDetailActionButtonContainer = merchDetailActionButtonContainer;
    this.merchDetailDivider = merchDetailDivider;
    this.merchDetailFooterImage = merchDetailFooterImage;
    this.merchDetailImageRecyclerView = merchDetailImageRecyclerView;
    this.merchDetailPageControl = merchDetailPageControl;
    this.merchDetailPrimaryTitle = merchDetailPrimaryTitle;
    this.merchDetailQuaternaryText = merchDetailQuaternaryText;
    this.merchDetailSecondaryText = merchDetailSecondaryText;
    this.merchDetailSupportingText = merchDetailSupportingText;
    this.merchDetailSwipeRefreshLayout = merchDetailSwipeRefreshLayout;
    this.merchDetailTags = merchDetailTags;
    this.merchDetailTertiaryText = merchDetailTertiaryText;
  }

  /**
   * Abstract so the implementing class can register the object for change events and mark its
   * bindings dirty before storing it.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentMerchDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component was installed through DataBindingUtil, which may be none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // As with LayoutInflater, root supplies layout parameters, and with attachToRoot true the
    // inflated tree is also added to root.
    return ViewDataBinding.<FragmentMerchDetailBinding>inflateInternal(inflater, R.layout.fragment_merch_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMerchDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchDetailBinding inflate(LayoutInflater inflater, Object component) {
    // A null root with false inflates a detached tree whose root has no parent layout parameters.
    return ViewDataBinding.<FragmentMerchDetailBinding>inflateInternal(inflater, R.layout.fragment_merch_detail, null, false, component);
  }

  public static FragmentMerchDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMerchDetailBinding bind(@NonNull View view, Object component) {
    // Expects view to be the root of a tree inflated from fragment_merch_detail and casts the
    // looked-up binding to this type.
    return (FragmentMerchDetailBinding)bind(component, view, R.layout.fragment_merch_detail);
  }
}
