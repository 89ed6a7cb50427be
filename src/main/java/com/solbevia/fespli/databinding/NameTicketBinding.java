/*
 * Declares the typed binding for the name_ticket layout: seven public views, two bindable
 * variables (a Colors palette and a LocalizableStrings set), and static factories that inflate the
 * layout or attach to a view already inflated from it. The factories forward R.layout.name_ticket
 * to ViewDataBinding's inflate or bind helpers, taking the component from DataBindingUtil unless
 * one is given. The concrete subclass decides how each variable is stored and when the views are
 * refreshed.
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

@SuppressWarnings("all")
public abstract class NameTicketBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameTicketCategory;

  @NonNull
  public final ImageView nameTicketCheck;

  @NonNull
  public final LinearLayout nameTicketContainer;

  @NonNull
  public final ImageView nameTicketDisclosure;

  @NonNull
  public final TextView nameTicketName;

  @NonNull
  public final TextView nameTicketType;

  @NonNull
  public final LinearLayout nameTicketTypeContainer;

  /**
   * Palette stored by setColors; getColors returns it unchanged, and it is null until set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Strings stored by setStrings; null until set.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Assigns the views found by the subclass; _localFieldCount, the number of observable slots,
   * goes to the base class.
   */
  protected NameTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameTicketCategory, ImageView nameTicketCheck, LinearLayout nameTicketContainer,
      ImageView nameTicketDisclosure, TextView nameTicketName, TextView nameTicketType,
      LinearLayout nameTicketTypeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTicketCategory = nameTicketCategory;
    this.nameTicketCheck = nameTicketCheck;
    this.nameTicketContainer = nameTicketContainer;
    this.nameTicketDisclosure = nameTicketDisclosure;
    this.nameTicketName = nameTicketName;
    this.nameTicketType = nameTicketType;
    this.nameTicketTypeContainer = nameTicketTypeContainer;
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
   * Inflates into root only when attachToRoot is true; otherwise the caller places getRoot().
   */
  @NonNull
  public static NameTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NameTicketBinding)ViewDataBinding.inflateInternal(inflater, R.layout.name_ticket, root, attachToRoot, component);
  }

  @NonNull
  public static NameTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent and attachToRoot false.
    return (NameTicketBinding)ViewDataBinding.inflateInternal(inflater, R.layout.name_ticket, null, false, component);
  }

  public static NameTicketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to an already inflated name_ticket view; the cast relies on the base helper returning
   * a binding for that layout.
   */
  @Deprecated
  public static NameTicketBinding bind(@NonNull View view, @Nullable Object component) {
    return (NameTicketBinding)bind(component, view, R.layout.name_ticket);
  }
}
