/*
 * Declares the typed binding for the my_tickets_item layout: nine public view fields, one bindable
 * Colors palette, and static factories that inflate the layout or attach to a view already
 * inflated from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.my_tickets_item, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete subclass supplies setColors, which stores
 * the palette into mColors and schedules the rebind that recolours these views.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

@SuppressWarnings("all")
public abstract class MyTicketsItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout myTicketsItemBadges;

  @NonNull
  public final CardView myTicketsItemCard;

  @NonNull
  public final FrameLayout myTicketsItemContainer;

  @NonNull
  public final ImageView myTicketsItemHeaderImage;

  @NonNull
  public final ImageView myTicketsItemIcon;

  @NonNull
  public final TextView myTicketsItemSecondaryText;

  @NonNull
  public final AppCompatTextView myTicketsItemSubtitle;

  @NonNull
  public final TextView myTicketsItemTertiaryText;

  @NonNull
  public final AppCompatTextView myTicketsItemTitle;

  /**
   * Palette the concrete binding reads when it recolours the views; null until setColors stores
   * one, and getColors returns it as stored.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Receives views already located by the subclass and stores them unchanged; _localFieldCount
   * tells the base class how many observable slots to track.
   */
  protected MyTicketsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout myTicketsItemBadges, CardView myTicketsItemCard,
      FrameLayout myTicketsItemContainer, ImageView myTicketsItemHeaderImage,
      ImageView myTicketsItemIcon, TextView myTicketsItemSecondaryText,
      AppCompatTextView myTicketsItemSubtitle, TextView myTicketsItemTertiaryText,
      AppCompatTextView myTicketsItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketsItemBadges = myTicketsItemBadges;
    this.myTicketsItemCard = myTicketsItemCard;
    this.myTicketsItemContainer = myTicketsItemContainer;
    this.myTicketsItemHeaderImage = myTicketsItemHeaderImage;
    this.myTicketsItemIcon = myTicketsItemIcon;
    this.myTicketsItemSecondaryText = myTicketsItemSecondaryText;
    this.myTicketsItemSubtitle = myTicketsItemSubtitle;
    this.myTicketsItemTertiaryText = myTicketsItemTertiaryText;
    this.myTicketsItemTitle = myTicketsItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Inflates into root only when attachToRoot is true; with a null root the returned binding's
   * root view has no parent yet.
   */
  @NonNull
  public static MyTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MyTicketsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_tickets_item, root, attachToRoot, component);
  }

  @NonNull
  public static MyTicketsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Always inflates detached, with a null root and attachToRoot false, so the caller must add
   * getRoot() to a parent itself.
   */
  @NonNull
  @Deprecated
  public static MyTicketsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MyTicketsItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_tickets_item, null, false, component);
  }

  /**
   * Attaches to a view already inflated from my_tickets_item; the cast relies on the base helper
   * returning a binding for that layout id.
   */
  public static MyTicketsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyTicketsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyTicketsItemBinding)bind(component, view, R.layout.my_tickets_item);
  }
}
