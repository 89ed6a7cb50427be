/*
 * Declares the binding for the admission-registration layout: it exposes the layout's RecyclerView
 * and a bindable Colors variable, and supplies static factories. Each inflate or bind overload
 * without a component passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 * That overload inflates or binds R.layout.fragment_admission_registration through
 * ViewDataBinding. A subclass supplies setColors and writes mColors, which getColors reads back.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentAdmissionRegistrationBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView admissionRegistrationRecyclerView;

  /**
   * Protected so the subclass setter can assign it; it stays null until setColors is first called.
   */
  @Bindable
  protected Colors mColors;

  protected FragmentAdmissionRegistrationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView admissionRegistrationRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admissionRegistrationRecyclerView = admissionRegistrationRecyclerView;
  }

  /**
   * Implementations must store the value into mColors and schedule a rebind so the views pick it
   * up.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentAdmissionRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was last passed to DataBindingUtil.setDefaultComponent, or
    // null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmissionRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout params but the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentAdmissionRegistrationBinding>inflateInternal(inflater, R.layout.fragment_admission_registration, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdmissionRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmissionRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the root view is inflated with no parent layout params.
    return ViewDataBinding.<FragmentAdmissionRegistrationBinding>inflateInternal(inflater, R.layout.fragment_admission_registration, null, false, component);
  }

  public static FragmentAdmissionRegistrationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAdmissionRegistrationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_admission_registration, the layout id
    // passed to bind.
    return (FragmentAdmissionRegistrationBinding)bind(component, view, R.layout.fragment_admission_registration);
  }
}
