/*
 * Declares the binding for the party detail footer layout. It holds the add and leave buttons and
 * the bound Colors and LocalizableStrings values. Static entry points either inflate the
 * party_detail_footer layout or attach to a view that already holds it. The setters are abstract,
 * so a subclass decides how a new value reaches the buttons; the getters return the last stored
 * field.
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

public abstract class PartyDetailFooterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton partyDetailFooterAddButton;

  @NonNull
  public final MaterialButton partyDetailFooterLeaveButton;

  /**
   * Protected so a subclass setter can store the new value before it announces the change and
   * requests a rebind.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The local field count passed up sets how many observer slots the subclass can register values
   * in.
   */
  protected PartyDetailFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton partyDetailFooterAddButton, MaterialButton partyDetailFooterLeaveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyDetailFooterAddButton = partyDetailFooterAddButton;
    this.partyDetailFooterLeaveButton = partyDetailFooterLeaveButton;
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
   * Delegates with the default binding component, so callers that have none need not supply one.
   */
  @NonNull
  public static PartyDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root only supplies layout parameters; when it is
    // true, the inflated footer is also added to root.
    return ViewDataBinding.<PartyDetailFooterBinding>inflateInternal(inflater, R.layout.party_detail_footer, root, attachToRoot, component);
  }

  @NonNull
  public static PartyDetailFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the footer gets no layout parameters from a container until it
    // is added to one.
    return ViewDataBinding.<PartyDetailFooterBinding>inflateInternal(inflater, R.layout.party_detail_footer, null, false, component);
  }

  /**
   * Attaches to a view already inflated from party_detail_footer instead of inflating a new one.
   */
  public static PartyDetailFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyDetailFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for the view belongs to party_detail_footer.
    return (PartyDetailFooterBinding)bind(component, view, R.layout.party_detail_footer);
  }
}
