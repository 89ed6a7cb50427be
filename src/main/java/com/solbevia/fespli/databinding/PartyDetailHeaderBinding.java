/*
 * Declares the binding for the party detail header layout. It exposes a single description
 * TextView and holds Colors and LocalizableStrings values for the layout's expressions. Static
 * inflate and bind methods create or attach the binding for party_detail_header. The abstract
 * setters leave the handling of each value to a subclass, and the getters return the stored
 * fields.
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

public abstract class PartyDetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView partyDetailHeaderDescription;

  @Bindable
  protected Colors mColors;

  /**
   * Protected so a subclass setter can write it directly.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * The local field count passed up sets how many observer slots the subclass can register values
   * in.
   */
  protected PartyDetailHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView partyDetailHeaderDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyDetailHeaderDescription = partyDetailHeaderDescription;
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
   * Delegates with the default binding component, so callers need not supply one.
   */
  @NonNull
  public static PartyDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated header is added to root; otherwise a non-null root only
    // supplies layout parameters.
    return ViewDataBinding.<PartyDetailHeaderBinding>inflateInternal(inflater, R.layout.party_detail_header, root, attachToRoot, component);
  }

  @NonNull
  public static PartyDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the header gets no layout parameters from a container until it is added to
    // one.
    return ViewDataBinding.<PartyDetailHeaderBinding>inflateInternal(inflater, R.layout.party_detail_header, null, false, component);
  }

  /**
   * Attaches to a view already inflated from party_detail_header instead of inflating a new one.
   */
  public static PartyDetailHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyDetailHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding returned for the view belongs to party_detail_header.
    return (PartyDetailHeaderBinding)bind(component, view, R.layout.party_detail_header);
  }
}
