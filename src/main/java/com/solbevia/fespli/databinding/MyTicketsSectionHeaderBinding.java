/*
 * Declares the typed binding for the my_tickets_section_header layout: a title and a subtitle text
 * view, a bindable Colors palette, and static factories that inflate the layout or attach to a
 * view already inflated from it. The factories pass R.layout.my_tickets_section_header to
 * ViewDataBinding's inflate or bind helpers, using DataBindingUtil.getDefaultComponent() unless a
 * component is given. The concrete subclass implements setColors and applies the palette to the
 * root background and both text colours.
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

@SuppressWarnings("all")
public abstract class MyTicketsSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView myTicketsSectionHeaderSubtitle;

  @NonNull
  public final TextView myTicketsSectionHeaderTitle;

  /**
   * Palette consulted on each rebind; stays null until setColors stores one.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Stores the two views found by the subclass; _localFieldCount goes to the base class as the
   * number of observable slots.
   */
  protected MyTicketsSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView myTicketsSectionHeaderSubtitle,
      TextView myTicketsSectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTicketsSectionHeaderSubtitle = myTicketsSectionHeaderSubtitle;
    this.myTicketsSectionHeaderTitle = myTicketsSectionHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Inflates into root only when attachToRoot is true; otherwise the caller adds getRoot() where
   * needed.
   */
  @NonNull
  public static MyTicketsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTicketsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MyTicketsSectionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_tickets_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static MyTicketsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyTicketsSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent and attachToRoot false.
    return (MyTicketsSectionHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_tickets_section_header, null, false, component);
  }

  public static MyTicketsSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from my_tickets_section_header; the cast relies on the base
   * helper creating a binding for that layout id.
   */
  @Deprecated
  public static MyTicketsSectionHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (MyTicketsSectionHeaderBinding)bind(component, view, R.layout.my_tickets_section_header);
  }
}
