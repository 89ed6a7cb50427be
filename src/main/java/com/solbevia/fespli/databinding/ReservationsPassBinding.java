/*
 * Exposes the nine views of the reservations_pass layout as typed fields plus a colors variable,
 * and gives static inflate and bind methods that return a binding for that layout. Every path goes
 * through ViewDataBinding.inflateInternal or bind with R.layout.reservations_pass, and the
 * subclass they produce supplies setColors. A caller inflates or binds first, then sets the
 * palette and reads it back through getColors.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public abstract class ReservationsPassBinding extends ViewDataBinding {
  @NonNull
  public final View reservationsPassBackground;

  @NonNull
  public final CardView reservationsPassCard;

  @NonNull
  public final FrameLayout reservationsPassContainer;

  @NonNull
  public final ImageView reservationsPassIcon;

  @NonNull
  public final AppCompatTextView reservationsPassNumber;

  @NonNull
  public final AppCompatTextView reservationsPassSubtitle;

  @NonNull
  public final TextView reservationsPassTag;

  @NonNull
  public final AppCompatTextView reservationsPassTime;

  @NonNull
  public final AppCompatTextView reservationsPassTitle;

  @Bindable
  protected Colors mColors;

  /**
   * The subclass must supply all nine views in this order; _localFieldCount tells the base class
   * how many observable slots to track.
   */
  protected ReservationsPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View reservationsPassBackground, CardView reservationsPassCard,
      FrameLayout reservationsPassContainer, ImageView reservationsPassIcon,
      AppCompatTextView reservationsPassNumber, AppCompatTextView reservationsPassSubtitle,
      TextView reservationsPassTag, AppCompatTextView reservationsPassTime,
      AppCompatTextView reservationsPassTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationsPassBackground = reservationsPassBackground;
    this.reservationsPassCard = reservationsPassCard;
    this.reservationsPassContainer = reservationsPassContainer;
    this.reservationsPassIcon = reservationsPassIcon;
    this.reservationsPassNumber = reservationsPassNumber;
    this.reservationsPassSubtitle = reservationsPassSubtitle;
    this.reservationsPassTag = reservationsPassTag;
    this.reservationsPassTime = reservationsPassTime;
    this.reservationsPassTitle = reservationsPassTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ReservationsPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set globally.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated views are added to root.
    return ViewDataBinding.<ReservationsPassBinding>inflateInternal(inflater, R.layout.reservations_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ReservationsPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationsPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach; the caller must place the returned root in a container.
    return ViewDataBinding.<ReservationsPassBinding>inflateInternal(inflater, R.layout.reservations_pass, null, false, component);
  }

  public static ReservationsPassBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationsPassBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the concrete binding class for this view.
    return (ReservationsPassBinding)bind(component, view, R.layout.reservations_pass);
  }
}
