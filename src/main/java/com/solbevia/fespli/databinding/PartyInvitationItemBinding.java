/*
 * Declares the typed view references and the two bindable variables, Colors and
 * LocalizableStrings, for the party_invitation_item layout. Subclasses supply the setters that
 * store the variables and schedule rebinding. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the layout-id based bind, which choose the implementation for
 * R.layout.party_invitation_item. The overloads without a component pass DataBindingUtil's default
 * component; the overloads that take one are deprecated.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class PartyInvitationItemBinding extends ViewDataBinding {
  @NonNull
  public final View partyInvitationItemBackground;

  @NonNull
  public final AppCompatTextView partyInvitationItemDetail;

  @NonNull
  public final ImageView partyInvitationItemIcon;

  @NonNull
  public final ImageView partyInvitationItemIndicator;

  @NonNull
  public final AppCompatTextView partyInvitationItemTitle;

  /**
   * Written by the subclass setColors and returned unchanged by getColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Written by the subclass setStrings and returned unchanged by getStrings.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount tells the base class how many observable registration slots to allocate; the
   * implementation passes 2, one each for colors and strings.
   */
  protected PartyInvitationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View partyInvitationItemBackground, AppCompatTextView partyInvitationItemDetail,
      ImageView partyInvitationItemIcon, ImageView partyInvitationItemIndicator,
      AppCompatTextView partyInvitationItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.partyInvitationItemBackground = partyInvitationItemBackground;
    this.partyInvitationItemDetail = partyInvitationItemDetail;
    this.partyInvitationItemIcon = partyInvitationItemIcon;
    this.partyInvitationItemIndicator = partyInvitationItemIndicator;
    this.partyInvitationItemTitle = partyInvitationItemTitle;
  }

  /**
   * Left abstract so the implementation can register the object for change tracking and mark its
   * own dirty bit.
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
  public static PartyInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed on unchanged, and component may be null.
    return ViewDataBinding.<PartyInvitationItemBinding>inflateInternal(inflater, R.layout.party_invitation_item, root, attachToRoot, component);
  }

  @NonNull
  public static PartyInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PartyInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned binding's root is detached.
    return ViewDataBinding.<PartyInvitationItemBinding>inflateInternal(inflater, R.layout.party_invitation_item, null, false, component);
  }

  public static PartyInvitationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartyInvitationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from party_invitation_item, since bind looks up
    // the binding by that layout id.
    return (PartyInvitationItemBinding)bind(component, view, R.layout.party_invitation_item);
  }
}
