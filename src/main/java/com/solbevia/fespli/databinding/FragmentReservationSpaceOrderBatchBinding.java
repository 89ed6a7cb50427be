/*
 * Declares the typed binding for the order batch layout: it exposes the layout's action button and
 * recycler view as final fields and holds one bindable Colors variable. Every static inflate and
 * bind method resolves to the same layout resource. The inflate methods inflate it fresh through
 * inflateInternal, and the bind methods wrap a view that is already inflated. Because the class is
 * abstract, what they return is a subclass instance that implements setColors. The shorter
 * overloads pass the default binding component, so they behave like the overloads that take a
 * component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentReservationSpaceOrderBatchBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton reservationSpaceOrderBatchButton;

  @NonNull
  public final RecyclerView reservationSpaceOrderBatchRecyclerView;

  /**
   * Backing field for the colors variable: the subclass's setColors writes it, and getColors reads
   * it back, returning null until a Colors has been set.
   */
  @Bindable
  protected Colors mColors;

  protected FragmentReservationSpaceOrderBatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton reservationSpaceOrderBatchButton,
      RecyclerView reservationSpaceOrderBatchRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reservationSpaceOrderBatchButton = reservationSpaceOrderBatchButton;
    this.reservationSpaceOrderBatchRecyclerView = reservationSpaceOrderBatchRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentReservationSpaceOrderBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not pick one; otherwise identical to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationSpaceOrderBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent the inflated
    // view is added to, as with LayoutInflater.
    return ViewDataBinding.<FragmentReservationSpaceOrderBatchBinding>inflateInternal(inflater, R.layout.fragment_reservation_space_order_batch, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReservationSpaceOrderBatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReservationSpaceOrderBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view is detached and has no parent
    // layout params; the caller must add it to a container itself.
    return ViewDataBinding.<FragmentReservationSpaceOrderBatchBinding>inflateInternal(inflater, R.layout.fragment_reservation_space_order_batch, null, false, component);
  }

  public static FragmentReservationSpaceOrderBatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReservationSpaceOrderBatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id is passed with the view, so the view is expected to be the root of this same
    // layout; the result is cast to this binding type.
    return (FragmentReservationSpaceOrderBatchBinding)bind(component, view, R.layout.fragment_reservation_space_order_batch);
  }
}
