/*
 * Binding class for the orderable dialog layout, fragment_merch_orderable_dialog. It exposes a
 * recycler view and a toolbar and holds one bindable Colors variable. Its static inflate and bind
 * factories resolve to that layout id through ViewDataBinding, and the subclass implements
 * setColors.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentMerchOrderableDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView merchOrderableDialogRecyclerView;

  @NonNull
  public final Toolbar merchOrderableDialogToolbar;

  /**
   * Read by getColors and by the subclass when it binds; it stays null until setColors stores a
   * value.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes 1 as _localFieldCount, for Colors, along with both views already cast.
   */
  protected FragmentMerchOrderableDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView merchOrderableDialogRecyclerView,
      Toolbar merchOrderableDialogToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.merchOrderableDialogRecyclerView = merchOrderableDialogRecyclerView;
    this.merchOrderableDialogToolbar = merchOrderableDialogToolbar;
  }

  /**
   * Abstract so the implementing class can register the object and mark bindings dirty.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentMerchOrderableDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default component installed through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchOrderableDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // As with LayoutInflater, root supplies layout parameters and receives the tree only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentMerchOrderableDialogBinding>inflateInternal(inflater, R.layout.fragment_merch_orderable_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMerchOrderableDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMerchOrderableDialogBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates a detached tree, with no root and no attachment.
    return ViewDataBinding.<FragmentMerchOrderableDialogBinding>inflateInternal(inflater, R.layout.fragment_merch_orderable_dialog, null, false, component);
  }

  public static FragmentMerchOrderableDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMerchOrderableDialogBinding bind(@NonNull View view, Object component) {
    // Expects view to be the root of a tree inflated from this layout and casts the looked-up
    // binding.
    return (FragmentMerchOrderableDialogBinding)bind(component, view, R.layout.fragment_merch_orderable_dialog);
  }
}
