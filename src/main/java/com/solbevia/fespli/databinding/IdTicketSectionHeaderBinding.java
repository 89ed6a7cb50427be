/*
 * Declares the section header layout's four views and one Colors variable, with static ways to
 * inflate id_ticket_section_header or bind to a view already built from it. The inflate overloads
 * differ only in whether a parent and attach flag are passed and in which binding component is
 * used. All of them reach inflateInternal with that layout id. setColors is abstract, and
 * getColors reads the field the subclass writes.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Callers hold this type; how a new Colors reaches the views is up to the subclass.
 */
public abstract class IdTicketSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView idTicketSectionHeaderCategory;

  @NonNull
  public final ImageView idTicketSectionHeaderIcon;

  @NonNull
  public final TextView idTicketSectionHeaderIdLabel;

  @NonNull
  public final TextView idTicketSectionHeaderTitle;

  /**
   * Holds the last Colors handed to setColors, null before the first call.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The view arguments come already found in the inflated tree; _localFieldCount reserves that
   * many observed-object slots in the base class.
   */
  protected IdTicketSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView idTicketSectionHeaderCategory, ImageView idTicketSectionHeaderIcon,
      TextView idTicketSectionHeaderIdLabel, TextView idTicketSectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.idTicketSectionHeaderCategory = idTicketSectionHeaderCategory;
    this.idTicketSectionHeaderIcon = idTicketSectionHeaderIcon;
    this.idTicketSectionHeaderIdLabel = idTicketSectionHeaderIdLabel;
    this.idTicketSectionHeaderTitle = idTicketSectionHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * attachToRoot true adds the inflated root to root; false only borrows root's layout parameters.
   */
  @NonNull
  public static IdTicketSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdTicketSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdTicketSectionHeaderBinding>inflateInternal(inflater, R.layout.id_ticket_section_header, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so nothing is attached.
   */
  @NonNull
  public static IdTicketSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdTicketSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IdTicketSectionHeaderBinding>inflateInternal(inflater, R.layout.id_ticket_section_header, null, false, component);
  }

  /**
   * Looks up the binding for a view already inflated from id_ticket_section_header.
   */
  public static IdTicketSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdTicketSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (IdTicketSectionHeaderBinding)bind(component, view, R.layout.id_ticket_section_header);
  }
}
