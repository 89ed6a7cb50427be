/*
 * Declares typed access to the reservation space layout, which has a content FrameLayout, a
 * toolbar with icon and title, and a map default ImageButton. It also holds three bindable
 * variables: Drawables, Colors and LocalizableStrings. Callers get an instance from inflate or
 * bind and then set the variables. The abstract setters are implemented by
 * FragmentReservationSpaceBindingImpl, which stores each value in the protected fields here and
 * schedules a rebind that applies it to the views. The getters only return those fields, so each
 * is null until its setter runs.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentReservationSpaceBinding extends ViewDataBinding {
  /**
   * The binding itself never writes to this container, so its children are left to the code that
   * holds the binding.
   */
  @NonNull
  public final FrameLayout reservationSpaceContent;

  @NonNull
  public final Toolbar reservationSpaceContentToolbar;

  /**
   * No variable is applied to the icon; the binding only holds the reference.
   */
  @NonNull
  public final ImageView reservationSpaceContentToolbarIcon;

  @NonNull
  public final TextView reservationSpaceContentToolbarTitle;

  @NonNull
  public final ImageButton reservationSpaceMapDefaultButton;

  /**
   * Each of the three bindable fields is written only by its setter in the subclass and read by
   * the matching getter below.
   */
  @Bindable
  protected Drawables mDrawables;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The subclass passes 3 for _localFieldCount, one observable slot per variable: 0 for drawables,
   * 1 for colors and 2 for strings.
   */
  protected FragmentReservationSpaceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout reservationSpaceContent, Toolbar reservationSpaceContentToolbar,
      ImageView reservationSpaceContentToolbarIcon, TextView reservationSpaceContentToolbarTitle,
      ImageButton reservationSpaceMapDefaultButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationSpaceContent = reservationSpaceContent;
    this.reservationSpaceContentToolbar = reservationSpaceContentToolbar;
    this.reservationSpaceContentToolbarIcon = reservationSpaceContentToolbarIcon;
    this.reservationSpaceContentToolbarTitle = reservationSpaceContentToolbarTitle;
    this.reservationSpaceMapDefaultButton = reservationSpaceMapDefaultButton;
  }

  /**
   * Each abstract setter is implemented to store the value, set its own dirty bit and request a
   * rebind, and null is accepted. With colors null the color values are 0, and with strings null
   * the instruction text is null.
   */
  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Setting strings alone causes only the instruction text to be re-read and re-set on the next
   * rebind.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentReservationSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the application's default binding component; the deprecated overload takes
    // the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservationSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReservationSpaceBinding>inflateInternal(inflater, R.layout.fragment_reservation_space, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReservationSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root view is detached.
    return ViewDataBinding.<FragmentReservationSpaceBinding>inflateInternal(inflater, R.layout.fragment_reservation_space, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_reservation_space; nothing is inflated here.
   */
  public static FragmentReservationSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationSpaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReservationSpaceBinding)bind(component, view, R.layout.fragment_reservation_space);
  }
}
