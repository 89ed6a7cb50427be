/*
 * Gives typed access to seven views of the ticket order payment layout and keeps the Colors and
 * LocalizableStrings values bound to it. The views include the main action, sign-in and
 * registration buttons and a swipe-to-refresh wrapper. The inflate overloads build the views from
 * R.layout.fragment_ticket_order_payment. The bind overloads attach to a tree already inflated
 * from that layout, using DataBindingUtil's default component unless one is given. The setters for
 * colors and strings are abstract and left to a subclass. The getters return the protected fields,
 * which stay null until assigned.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentTicketOrderPaymentBinding extends ViewDataBinding {
  /**
   * All seven view fields are final and assigned once in the constructor, so each keeps pointing
   * at the same view.
   */
  @NonNull
  public final MaterialButton ticketOrderPaymentActionButton;

  @NonNull
  public final LinearLayout ticketOrderPaymentActionContainer;

  @NonNull
  public final FrameLayout ticketOrderPaymentContainer;

  @NonNull
  public final RecyclerView ticketOrderPaymentRecyclerView;

  /**
   * The registration and sign-in buttons are separate fields next to the main action button, so
   * each can be wired on its own.
   */
  @NonNull
  public final MaterialButton ticketOrderPaymentRegistrationButton;

  @NonNull
  public final MaterialButton ticketOrderPaymentSigninButton;

  /**
   * Exposed so a caller can attach a refresh listener and control the refresh indicator around the
   * recycler view.
   */
  @NonNull
  public final SwipeRefreshLayout ticketOrderPaymentSwipeRefreshLayout;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The parameter order here fixes how a subclass must pass the views; _localFieldCount is handed
   * straight to ViewDataBinding.
   */
  protected FragmentTicketOrderPaymentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton ticketOrderPaymentActionButton,
      LinearLayout ticketOrderPaymentActionContainer, FrameLayout ticketOrderPaymentContainer,
      RecyclerView ticketOrderPaymentRecyclerView,
      MaterialButton ticketOrderPaymentRegistrationButton,
      MaterialButton ticketOrderPaymentSigninButton,
      SwipeRefreshLayout ticketOrderPaymentSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderPaymentActionButton = ticketOrderPaymentActionButton;
    this.ticketOrderPaymentActionContainer = ticketOrderPaymentActionContainer;
    this.ticketOrderPaymentContainer = ticketOrderPaymentContainer;
    this.ticketOrderPaymentRecyclerView = ticketOrderPaymentRecyclerView;
    this.ticketOrderPaymentRegistrationButton = ticketOrderPaymentRegistrationButton;
    this.ticketOrderPaymentSigninButton = ticketOrderPaymentSigninButton;
    this.ticketOrderPaymentSwipeRefreshLayout = ticketOrderPaymentSwipeRefreshLayout;
  }

  /**
   * Abstract, so what happens to the palette after it is handed in is decided by the subclass.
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
  public static FragmentTicketOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; with attachToRoot false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the payment layout and returns its binding already typed as this
    // class.
    return ViewDataBinding.<FragmentTicketOrderPaymentBinding>inflateInternal(inflater, R.layout.fragment_ticket_order_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketOrderPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and carries no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTicketOrderPaymentBinding>inflateInternal(inflater, R.layout.fragment_ticket_order_payment, null, false, component);
  }

  @NonNull
  public static FragmentTicketOrderPaymentBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_ticket_order_payment that only needs its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderPaymentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast turns the general ViewDataBinding that bind returns into this type.
    return (FragmentTicketOrderPaymentBinding)bind(component, view, R.layout.fragment_ticket_order_payment);
  }
}
