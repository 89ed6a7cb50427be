/*
 * Declares the views and the two bindable variables of the fragment_pass layout. It also offers
 * static inflate and bind factories, all of which reach the data binding library with
 * R.layout.fragment_pass. The concrete subclass supplies setColors and setStrings. The getters
 * here only return the stored fields, which stay null until a setter has assigned them.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

/**
 * Base binding for the fragment_pass layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class FragmentPassBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the view mapping the subclass builds, and never
   * reassigned.
   */
  @NonNull
  public final RecyclerView passRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is how many observable variables the subclass may register; it goes straight
   * to ViewDataBinding.
   */
  protected FragmentPassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView passRecyclerView,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passRecyclerView = passRecyclerView;
    this.toolbar = toolbar;
  }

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
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPassBinding>inflateInternal(inflater, R.layout.fragment_pass, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated views are not added to any parent
    // view.
    return ViewDataBinding.<FragmentPassBinding>inflateInternal(inflater, R.layout.fragment_pass, null, false, component);
  }

  /**
   * Binds a view that is already inflated from fragment_pass, using the default component.
   */
  public static FragmentPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPassBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPassBinding)bind(component, view, R.layout.fragment_pass);
  }
}
