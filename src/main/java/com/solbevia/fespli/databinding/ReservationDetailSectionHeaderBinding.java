/*
 * Declares the typed binding for the reservation_detail_section_header layout: it exposes the
 * layout's description TextView as a final field and holds a bindable Colors variable. Callers get
 * an instance from one of the inflate overloads, which inflate that layout, or from bind, which
 * wraps a view already inflated from it. A concrete subclass supplies setColors and the step that
 * turns the Colors value into view properties, so every inflate and bind path returns that
 * subclass through the ViewDataBinding machinery.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ReservationDetailSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView reservationDetailSectionHeaderDescription;

  /**
   * Assigned only by the subclass's setColors; getColors returns it as stored, so it is null until
   * a Colors value is supplied.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes the number of observable slots it tracks and the description view it
   * already found in the inflated hierarchy.
   */
  protected ReservationDetailSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView reservationDetailSectionHeaderDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationDetailSectionHeaderDescription = reservationDetailSectionHeaderDescription;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new view is added to root,
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ReservationDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReservationDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.reservation_detail_section_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned view is detached and gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ReservationDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReservationDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReservationDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.reservation_detail_section_header, null, false, component);
  }

  public static ReservationDetailSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReservationDetailSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReservationDetailSectionHeaderBinding)bind(component, view, R.layout.reservation_detail_section_header);
  }
}
