/*
 * Declares the view and variable handles for the area ticket layout: ten views held as final
 * fields, and two bindable variables, Colors and LocalizableStrings, whose setters a subclass must
 * supply. The static inflate and bind methods create or attach a binding for R.layout.area_ticket
 * and return it typed as this class. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class AreaTicketBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout areaTicketAreaContainer;

  @NonNull
  public final ImageView areaTicketAreaIcon;

  @NonNull
  public final TextView areaTicketAreaLabel;

  @NonNull
  public final AppCompatTextView areaTicketAreaValue;

  @NonNull
  public final FrameLayout areaTicketContainer;

  @NonNull
  public final ImageView areaTicketHeaderImage;

  @NonNull
  public final ImageView areaTicketLogoImage;

  @NonNull
  public final TextView areaTicketName;

  @NonNull
  public final TextView areaTicketTicketTypeLabel;

  @NonNull
  public final TextView areaTicketTicketTypeName;

  /**
   * Read by getColors; only a subclass assigns it, through setColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Read by getStrings; only a subclass assigns it, through setStrings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells the base class how many observed variable slots to allocate; each view
   * argument comes from the slot the subclass mapped for it.
   */
  protected AreaTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout areaTicketAreaContainer, ImageView areaTicketAreaIcon,
      TextView areaTicketAreaLabel, AppCompatTextView areaTicketAreaValue,
      FrameLayout areaTicketContainer, ImageView areaTicketHeaderImage,
      ImageView areaTicketLogoImage, TextView areaTicketName, TextView areaTicketTicketTypeLabel,
      TextView areaTicketTicketTypeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.areaTicketAreaContainer = areaTicketAreaContainer;
    this.areaTicketAreaIcon = areaTicketAreaIcon;
    this.areaTicketAreaLabel = areaTicketAreaLabel;
    this.areaTicketAreaValue = areaTicketAreaValue;
    this.areaTicketContainer = areaTicketContainer;
    this.areaTicketHeaderImage = areaTicketHeaderImage;
    this.areaTicketLogoImage = areaTicketLogoImage;
    this.areaTicketName = areaTicketName;
    this.areaTicketTicketTypeLabel = areaTicketTicketTypeLabel;
    this.areaTicketTicketTypeName = areaTicketTicketTypeName;
  }

  /**
   * Left abstract so the subclass decides whether a change is observed and how it reaches the
   * views.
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
  public static AreaTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<AreaTicketBinding>inflateInternal(inflater, R.layout.area_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static AreaTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AreaTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is neither attached nor given parent
    // layout parameters.
    return ViewDataBinding.<AreaTicketBinding>inflateInternal(inflater, R.layout.area_ticket, null, false, component);
  }

  public static AreaTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AreaTicketBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for R.layout.area_ticket to this type.
    return (AreaTicketBinding)bind(component, view, R.layout.area_ticket);
  }
}
