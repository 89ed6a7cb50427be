/*
 * Declares the typed binding for the walkthrough layout. It exposes the title, description, image,
 * next button and page control as final fields, and it carries two bindable variables, Colors and
 * LocalizableStrings, each with a getter and an abstract setter. The static inflate overloads
 * inflate the walkthrough layout through inflateInternal, and the bind overloads wrap a view
 * already inflated from it. The shorter overloads supply the default binding component.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;
import com.solbevia.fespli.view.PageControl;

public abstract class FragmentReservationWalkthroughBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView reservationWalkthroughDescription;

  @NonNull
  public final ImageView reservationWalkthroughImage;

  @NonNull
  public final MaterialButton reservationWalkthroughNextButton;

  @NonNull
  public final PageControl reservationWalkthroughPageControl;

  @NonNull
  public final AppCompatTextView reservationWalkthroughTitle;

  /**
   * Written by the subclass's setColors; null until colors are set, and getColors returns it.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Written by the subclass's setStrings; getStrings returns it, null until strings are set.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  protected FragmentReservationWalkthroughBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView reservationWalkthroughDescription,
      ImageView reservationWalkthroughImage, MaterialButton reservationWalkthroughNextButton,
      PageControl reservationWalkthroughPageControl, AppCompatTextView reservationWalkthroughTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationWalkthroughDescription = reservationWalkthroughDescription;
    this.reservationWalkthroughImage = reservationWalkthroughImage;
    this.reservationWalkthroughNextButton = reservationWalkthroughNextButton;
    this.reservationWalkthroughPageControl = reservationWalkthroughPageControl;
    this.reservationWalkthroughTitle = reservationWalkthroughTitle;
  }

  /**
   * The subclass registers the object for change notifications, sets its own dirty bit and
   * requests a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * The subclass registers the object for change notifications, sets its own dirty bit and
   * requests a rebind.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentReservationWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component; otherwise the same as the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params and, with attachToRoot true, is the parent the new view is added
    // to.
    return ViewDataBinding.<FragmentReservationWalkthroughBinding>inflateInternal(inflater, R.layout.fragment_reservation_walkthrough, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is unattached and lacks parent layout params.
    return ViewDataBinding.<FragmentReservationWalkthroughBinding>inflateInternal(inflater, R.layout.fragment_reservation_walkthrough, null, false, component);
  }

  public static FragmentReservationWalkthroughBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationWalkthroughBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the walkthrough layout id with the view, so the view is expected to be that layout's
    // root; the result is cast to this type.
    return (FragmentReservationWalkthroughBinding)bind(component, view, R.layout.fragment_reservation_walkthrough);
  }
}
