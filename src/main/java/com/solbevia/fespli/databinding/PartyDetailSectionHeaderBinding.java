/*
 * Declares the binding for a party detail section header, exposing its title TextView and a bound
 * Colors value. Static inflate and bind methods create or attach the binding for
 * party_detail_section_header. setColors is abstract and left to a subclass, and getColors returns
 * whatever value was last stored.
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

public abstract class PartyDetailSectionHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView partyDetailSectionHeaderTitle;

  @Bindable
  protected Colors mColors;

  /**
   * The local field count sets how many observer slots the subclass can register values in.
   */
  protected PartyDetailSectionHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView partyDetailSectionHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyDetailSectionHeaderTitle = partyDetailSectionHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Uses the default binding component; a null root gives the header no parent layout parameters.
   */
  @NonNull
  public static PartyDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the header is added to root as well as inflated.
    return ViewDataBinding.<PartyDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.party_detail_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static PartyDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching it anywhere.
    return ViewDataBinding.<PartyDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.party_detail_section_header, null, false, component);
  }

  /**
   * Attaches to a view already inflated from party_detail_section_header instead of creating one.
   */
  public static PartyDetailSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyDetailSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding returned for the view belongs to party_detail_section_header.
    return (PartyDetailSectionHeaderBinding)bind(component, view, R.layout.party_detail_section_header);
  }
}
