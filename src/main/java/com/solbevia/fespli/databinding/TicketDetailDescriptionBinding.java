/*
 * Gives typed access to the ticket_detail_description layout: one description text view plus two
 * bindable values, Colors and LocalizableStrings. Instances come from the static inflate and bind
 * methods, which all resolve to R.layout.ticket_detail_description through ViewDataBinding. The
 * concrete subclass implements the setters, which store the values and decide what reaches the
 * views.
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class TicketDetailDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketDetailDescriptionContent;

  /**
   * The last value given to setColors; it is null until set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The last value given to setStrings; getStrings returns it unchanged.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  protected TicketDetailDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ticketDetailDescriptionContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketDetailDescriptionContent = ticketDetailDescriptionContent;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Abstract like setColors. The subclass decides whether storing the strings triggers any view
   * refresh.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static TicketDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component. With attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TicketDetailDescriptionBinding>inflateInternal(inflater, R.layout.ticket_detail_description, root, attachToRoot, component);
  }

  @NonNull
  public static TicketDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<TicketDetailDescriptionBinding>inflateInternal(inflater, R.layout.ticket_detail_description, null, false, component);
  }

  @NonNull
  public static TicketDetailDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TicketDetailDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view whose layout is ticket_detail_description; the result is cast to this type.
    return (TicketDetailDescriptionBinding)bind(component, view, R.layout.ticket_detail_description);
  }
}
