/*
 * Declares the typed handle for the simple tenant list item layout: a root LinearLayout and a name
 * TextView, plus bindable Colors and LocalizableStrings variables whose setters a concrete
 * subclass supplies. Static inflate and bind methods create an instance from the layout resource
 * or attach one to an existing view, all through ViewDataBinding. Callers get this type back and
 * set the variables, and the subclass turns those values into view updates.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class SimpleTenantListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout simpleTenantListItemContainer;

  @NonNull
  public final TextView simpleTenantListItemName;

  /**
   * Read back by getColors; only the subclass setter writes it, and it may be null until one is
   * given.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The views arrive already located by the caller, so the fields are final and never
   * re-looked-up; _localFieldCount sizes the observable slots the base class tracks.
   */
  protected SimpleTenantListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout simpleTenantListItemContainer, TextView simpleTenantListItemName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleTenantListItemContainer = simpleTenantListItemContainer;
    this.simpleTenantListItemName = simpleTenantListItemName;
  }

  /**
   * Implemented by the subclass, which must also schedule the rebind that pushes the new colors
   * into the views.
   */
  public abstract void setColors(@Nullable Colors colors);

  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Delegates with the default binding component, so any component installed globally through
   * DataBindingUtil is used.
   */
  @NonNull
  public static SimpleTenantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTenantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleTenantListItemBinding>inflateInternal(inflater, R.layout.simple_tenant_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTenantListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleTenantListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<SimpleTenantListItemBinding>inflateInternal(inflater, R.layout.simple_tenant_list_item, null, false, component);
  }

  public static SimpleTenantListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleTenantListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from simple_tenant_list_item.
    return (SimpleTenantListItemBinding)bind(component, view, R.layout.simple_tenant_list_item);
  }
}
