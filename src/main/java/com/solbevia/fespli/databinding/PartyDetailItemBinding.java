/*
 * Declares the binding for one party detail row. The row is made of a background view, an icon, a
 * title, detail text and an indicator image, and the binding also holds a Colors value. Static
 * inflate and bind methods create or attach the binding for party_detail_item. A subclass
 * implements setColors to push the colors into the views, and getColors returns the stored field.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class PartyDetailItemBinding extends ViewDataBinding {
  @NonNull
  public final View partyDetailItemBackground;

  @NonNull
  public final AppCompatTextView partyDetailItemDetail;

  @NonNull
  public final ImageView partyDetailItemIcon;

  @NonNull
  public final ImageView partyDetailItemIndicator;

  @NonNull
  public final AppCompatTextView partyDetailItemTitle;

  /**
   * Protected so a subclass setter can store the value before requesting a rebind.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Subclasses must pass the views in this order: background, detail, icon, indicator, title. This
   * differs from the layout's index order, so each argument needs the view whose type matches its
   * parameter.
   */
  protected PartyDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View partyDetailItemBackground, AppCompatTextView partyDetailItemDetail,
      ImageView partyDetailItemIcon, ImageView partyDetailItemIndicator,
      AppCompatTextView partyDetailItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyDetailItemBackground = partyDetailItemBackground;
    this.partyDetailItemDetail = partyDetailItemDetail;
    this.partyDetailItemIcon = partyDetailItemIcon;
    this.partyDetailItemIndicator = partyDetailItemIndicator;
    this.partyDetailItemTitle = partyDetailItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Uses the default binding component; the caller chooses the parent and whether to attach the
   * row to it.
   */
  @NonNull
  public static PartyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the row.
    return ViewDataBinding.<PartyDetailItemBinding>inflateInternal(inflater, R.layout.party_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static PartyDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<PartyDetailItemBinding>inflateInternal(inflater, R.layout.party_detail_item, null, false, component);
  }

  /**
   * Binds to a view that already holds the party_detail_item layout instead of inflating a new
   * one.
   */
  public static PartyDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for the view belongs to party_detail_item.
    return (PartyDetailItemBinding)bind(component, view, R.layout.party_detail_item);
  }
}
