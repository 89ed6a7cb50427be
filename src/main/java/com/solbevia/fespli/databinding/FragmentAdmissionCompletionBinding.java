/*
 * Declares the data-binding contract for fragment_admission_completion: a typed RecyclerView field
 * and a bindable Colors variable whose setter is left to a concrete subclass. The static inflate
 * and bind overloads route through ViewDataBinding, which creates the concrete binding registered
 * for this layout. Overloads without a component pass DataBindingUtil's default component to their
 * deprecated counterparts or to inflateInternal.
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

public abstract class FragmentAdmissionCompletionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView admissionCompletionRecyclerView;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks; the
   * concrete class passes 1.
   */
  protected FragmentAdmissionCompletionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView admissionCompletionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admissionCompletionRecyclerView = admissionCompletionRecyclerView;
  }

  /**
   * Left abstract so the concrete class can record the value, register it for change observation
   * and schedule a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentAdmissionCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument form with the default component, so both entry
    // points share one path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmissionCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the binding class registered for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<FragmentAdmissionCompletionBinding>inflateInternal(inflater, R.layout.fragment_admission_completion, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAdmissionCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and yields an unattached binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmissionCompletionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation path with no parent and no attachment.
    return ViewDataBinding.<FragmentAdmissionCompletionBinding>inflateInternal(inflater, R.layout.fragment_admission_completion, null, false, component);
  }

  @NonNull
  public static FragmentAdmissionCompletionBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdmissionCompletionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves the binding for this layout id on the given view; the cast assumes
    // the view was inflated from fragment_admission_completion.
    return (FragmentAdmissionCompletionBinding)bind(component, view, R.layout.fragment_admission_completion);
  }
}
