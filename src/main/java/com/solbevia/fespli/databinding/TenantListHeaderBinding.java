/*
 * Declares the binding for the tenant list header: two text views plus colors and strings
 * variables whose setters a subclass supplies. Every inflate and bind overload ends in
 * ViewDataBinding's helpers with the tenant_list_header layout. The overloads without a component
 * argument pass DataBindingUtil's default component.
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

public abstract class TenantListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView tenantListHeaderDescription;

  @NonNull
  public final TextView tenantListHeaderTitle;

  /**
   * Holds the value last given to setColors. The getter only reads it; the subclass setter writes
   * it and schedules a rebind.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for the variables
   * this binding watches.
   */
  protected TenantListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tenantListHeaderDescription, TextView tenantListHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tenantListHeaderDescription = tenantListHeaderDescription;
    this.tenantListHeaderTitle = tenantListHeaderTitle;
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

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the view
   * itself.
   */
  @NonNull
  public static TenantListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TenantListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tenant_list_header and returns its binding typed as this class.
    return ViewDataBinding.<TenantListHeaderBinding>inflateInternal(inflater, R.layout.tenant_list_header, root, attachToRoot, component);
  }

  @NonNull
  public static TenantListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TenantListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root is passed, so the view is neither attached nor given layout parameters from a
    // parent.
    return ViewDataBinding.<TenantListHeaderBinding>inflateInternal(inflater, R.layout.tenant_list_header, null, false, component);
  }

  @NonNull
  public static TenantListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TenantListHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind resolves the binding for an already inflated view of this layout, and
    // the cast narrows the result to this type.
    return (TenantListHeaderBinding)bind(component, view, R.layout.tenant_list_header);
  }
}
