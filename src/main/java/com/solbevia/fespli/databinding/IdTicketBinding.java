/*
 * Declares handles for the id_ticket layout's ten views, its colors and strings variables, and
 * static factories that produce a binding for that layout. Every inflate overload ends in
 * inflateInternal with R.layout.id_ticket, either with the caller's parent and attach flag or with
 * no parent. bind instead looks up a binding for a view that is already inflated. The view fields
 * are final and set once through the constructor; the two variables live in protected fields that
 * a subclass's setters write and the getters here return.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Callers hold this abstract type; the setters have no body here, so how a new value reaches the
 * views depends on the subclass.
 */
public abstract class IdTicketBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTicketCategory;

  @NonNull
  public final ImageView idTicketCheck;

  @NonNull
  public final LinearLayout idTicketContainer;

  @NonNull
  public final TextView idTicketDetailText;

  @NonNull
  public final ImageView idTicketDisclosure;

  @NonNull
  public final ImageView idTicketIcon;

  @NonNull
  public final TextView idTicketIdLabel;

  @NonNull
  public final TextView idTicketIdValue;

  @NonNull
  public final TextView idTicketType;

  @NonNull
  public final LinearLayout idTicketTypeContainer;

  /**
   * Last value handed to setColors; null until one is set.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Receives views already found in the inflated tree; _localFieldCount tells the base class how
   * many observed objects it must track.
   */
  protected IdTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idTicketCategory, ImageView idTicketCheck, LinearLayout idTicketContainer,
      TextView idTicketDetailText, ImageView idTicketDisclosure, ImageView idTicketIcon,
      TextView idTicketIdLabel, TextView idTicketIdValue, TextView idTicketType,
      LinearLayout idTicketTypeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTicketCategory = idTicketCategory;
    this.idTicketCheck = idTicketCheck;
    this.idTicketContainer = idTicketContainer;
    this.idTicketDetailText = idTicketDetailText;
    this.idTicketDisclosure = idTicketDisclosure;
    this.idTicketIcon = idTicketIcon;
    this.idTicketIdLabel = idTicketIdLabel;
    this.idTicketIdValue = idTicketIdValue;
    this.idTicketType = idTicketType;
    this.idTicketTypeContainer = idTicketTypeContainer;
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
   * Uses the default binding component; when attachToRoot is false, root only supplies layout
   * parameters.
   */
  @NonNull
  public static IdTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdTicketBinding>inflateInternal(inflater, R.layout.id_ticket, root, attachToRoot, component);
  }

  /**
   * No parent: the new root is neither attached nor given container layout parameters.
   */
  @NonNull
  public static IdTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdTicketBinding>inflateInternal(inflater, R.layout.id_ticket, null, false, component);
  }

  /**
   * For a view inflated earlier from id_ticket, instead of inflating again.
   */
  public static IdTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdTicketBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdTicketBinding)bind(component, view, R.layout.id_ticket);
  }
}
