/*
 * Gives typed access to the views of the ticket order confirmation layout and holds its two
 * bindable inputs, a Colors palette and a LocalizableStrings table. Every static inflate and bind
 * overload ends in ViewDataMinding's own helpers, either inflating
 * R.layout.fragment_ticket_order_confirm or wrapping a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default one. A caller first obtains an
 * instance this way and then supplies colors and strings through the abstract setters. The getters
 * only return the stored fields, which are null until a setter runs.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentTicketOrderConfirmBinding extends ViewDataBinding {
  /**
   * The five view fields are final and filled once in the constructor, so they point at the same
   * views for the whole life of the binding.
   */
  @NonNull
  public final MaterialButton ticketOrderConfirmActionButton;

  @NonNull
  public final TextView ticketOrderConfirmActionText;

  @NonNull
  public final FrameLayout ticketOrderConfirmContainer;

  @NonNull
  public final RecyclerView ticketOrderConfirmRecyclerView;

  @NonNull
  public final LinearLayout ticketOrderPaymentActionContainer;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells ViewDataBinding how many observable inputs the subclass tracks; the
   * implementation passes 2, one slot for colors and one for strings.
   */
  protected FragmentTicketOrderConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton ticketOrderConfirmActionButton,
      TextView ticketOrderConfirmActionText, FrameLayout ticketOrderConfirmContainer,
      RecyclerView ticketOrderConfirmRecyclerView,
      LinearLayout ticketOrderPaymentActionContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderConfirmActionButton = ticketOrderConfirmActionButton;
    this.ticketOrderConfirmActionText = ticketOrderConfirmActionText;
    this.ticketOrderConfirmContainer = ticketOrderConfirmContainer;
    this.ticketOrderConfirmRecyclerView = ticketOrderConfirmRecyclerView;
    this.ticketOrderPaymentActionContainer = ticketOrderPaymentActionContainer;
  }

  /**
   * The implementation stores the palette, marks the color bit dirty and schedules a rebind, so
   * views change on the next binding pass rather than inside this call.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentTicketOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketOrderConfirmBinding>inflateInternal(inflater, R.layout.fragment_ticket_order_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated without a parent's layout parameters and is left
    // detached.
    return ViewDataBinding.<FragmentTicketOrderConfirmBinding>inflateInternal(inflater, R.layout.fragment_ticket_order_confirm, null, false, component);
  }

  @NonNull
  public static FragmentTicketOrderConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type for the
    // given layout id.
    return (FragmentTicketOrderConfirmBinding)bind(component, view, R.layout.fragment_ticket_order_confirm);
  }
}
