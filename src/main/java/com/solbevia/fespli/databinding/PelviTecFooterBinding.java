/*
 * Declares the binding type for the ticket_picker_footer layout. It exposes the layout's
 * MaterialButton and holds two bindable values, Colors and LocalizableStrings, whose setters are
 * left to a concrete subclass. The static inflate and bind factories all reach ViewDataBinding
 * with the ticket_picker_footer id, and those taking no component use
 * DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PelviTecFooterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton pelviTecFooterButton;

  @Bindable
  protected Colors mColors;

  /**
   * Both bindable fields are protected so the concrete subclass's setters can store into them; the
   * getters return them as stored, possibly null.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  protected PelviTecFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton pelviTecFooterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // The button reference is final and is set once here from the view the subclass mapped.
    this.pelviTecFooterButton = pelviTecFooterButton;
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
  public static PelviTecFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so plain callers need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PelviTecFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PelviTecFooterBinding>inflateInternal(inflater, R.layout.ticket_picker_footer, root, attachToRoot, component);
  }

  @NonNull
  public static PelviTecFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PelviTecFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return ViewDataBinding.<PelviTecFooterBinding>inflateInternal(inflater, R.layout.ticket_picker_footer, null, false, component);
  }

  public static PelviTecFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PelviTecFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; the id ties the view to ticket_picker_footer.
    return (PelviTecFooterBinding)bind(component, view, R.layout.ticket_picker_footer);
  }
}
