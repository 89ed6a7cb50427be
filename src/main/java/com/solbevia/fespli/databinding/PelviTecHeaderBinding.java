/*
 * Declares the binding type for the ticket_picker_header layout. It gives access to the
 * description TextView and holds bindable Colors and LocalizableStrings values whose setters a
 * concrete subclass implements. Its static factories inflate or bind through ViewDataBinding using
 * the ticket_picker_header id, supplying DataBindingUtil.getDefaultComponent() when the caller
 * gives no component.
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

public abstract class PelviTecHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView pelviTecHeaderDescription;

  @Bindable
  protected Colors mColors;

  /**
   * The getters return these fields as last stored, so either may be null before its setter is
   * called.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  protected PelviTecHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pelviTecHeaderDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass passes the description view it found while mapping the layout, and the
    // reference never changes afterwards.
    this.pelviTecHeaderDescription = pelviTecHeaderDescription;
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
  public static PelviTecHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PelviTecHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PelviTecHeaderBinding>inflateInternal(inflater, R.layout.ticket_picker_header, root, attachToRoot, component);
  }

  @NonNull
  public static PelviTecHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PelviTecHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Leaves the root unattached with no parent, so it has no parent layout params until the
    // caller adds it.
    return ViewDataBinding.<PelviTecHeaderBinding>inflateInternal(inflater, R.layout.ticket_picker_header, null, false, component);
  }

  public static PelviTecHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PelviTecHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a binding for ticket_picker_header, the id handed to bind.
    return (PelviTecHeaderBinding)bind(component, view, R.layout.ticket_picker_header);
  }
}
