/*
 * Gives typed access to the six views of the ticket order detail layout, including its toolbar,
 * and stores the Colors and LocalizableStrings values that drive them. The inflate overloads
 * create the views from R.layout.fragment_ticket_order_detail. The bind overloads wrap a view tree
 * already built from that layout, and those without a component use DataBindingUtil's default.
 * After obtaining an instance, a caller passes colors and strings through the abstract setters.
 * getColors and getStrings return whatever was last stored, or null before that.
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
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentTicketOrderDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once by the constructor, so it stays bound to one
   * view.
   */
  @NonNull
  public final MaterialButton ticketOrderDetailActionButton;

  @NonNull
  public final LinearLayout ticketOrderDetailActionContainer;

  @NonNull
  public final TextView ticketOrderDetailActionMessage;

  @NonNull
  public final FrameLayout ticketOrderDetailContainer;

  @NonNull
  public final RecyclerView ticketOrderDetailRecyclerView;

  /**
   * The toolbar is included so its background, title and title color can be bound along with the
   * other views.
   */
  @NonNull
  public final Toolbar ticketOrderDetailToolbar;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the implementation passes 2, one observable
   * slot each for colors and strings.
   */
  protected FragmentTicketOrderDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton ticketOrderDetailActionButton,
      LinearLayout ticketOrderDetailActionContainer, TextView ticketOrderDetailActionMessage,
      FrameLayout ticketOrderDetailContainer, RecyclerView ticketOrderDetailRecyclerView,
      Toolbar ticketOrderDetailToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketOrderDetailActionButton = ticketOrderDetailActionButton;
    this.ticketOrderDetailActionContainer = ticketOrderDetailActionContainer;
    this.ticketOrderDetailActionMessage = ticketOrderDetailActionMessage;
    this.ticketOrderDetailContainer = ticketOrderDetailContainer;
    this.ticketOrderDetailRecyclerView = ticketOrderDetailRecyclerView;
    this.ticketOrderDetailToolbar = ticketOrderDetailToolbar;
  }

  /**
   * The implementation stores the palette, sets the color dirty bit and requests a rebind, so
   * views change on a later pass, not during this call.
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
  public static FragmentTicketOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component makes this the usual entry point; when attachToRoot is true
    // the inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the detail layout and returns its binding, typed here as
    // FragmentTicketOrderDetailBinding.
    return ViewDataBinding.<FragmentTicketOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_ticket_order_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives a detached view tree.
    return ViewDataBinding.<FragmentTicketOrderDetailBinding>inflateInternal(inflater, R.layout.fragment_ticket_order_detail, null, false, component);
  }

  @NonNull
  public static FragmentTicketOrderDetailBinding bind(@NonNull View view) {
    // Use this when the view was already inflated from fragment_ticket_order_detail and only needs
    // its binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentTicketOrderDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, hence the cast to this class.
    return (FragmentTicketOrderDetailBinding)bind(component, view, R.layout.fragment_ticket_order_detail);
  }
}
