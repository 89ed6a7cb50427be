/*
 * Declares the ticket-bundle layout binding: public references to the layout's views, two bindable
 * model fields for drawables and colors, and static factories for the fragment_ticket_bundle
 * layout. A subclass supplies the two setters, and the getters here return the stored fields. Each
 * inflate variant ends in inflateInternal with that layout id, and bind wraps a view already
 * inflated from it.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public abstract class FragmentTicketBundleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout ticketBundleBadges;

  @NonNull
  public final ImageButton ticketBundleCloseButton;

  @NonNull
  public final LinearLayout ticketBundleDescriptionContainer;

  @NonNull
  public final TextView ticketBundleDescriptionText;

  @NonNull
  public final ImageView ticketBundleHeaderImage;

  @NonNull
  public final ImageView ticketBundleIcon;

  @NonNull
  public final LinearLayout ticketBundleItemList;

  @NonNull
  public final TextView ticketBundleQuaternaryLabel;

  @NonNull
  public final TextView ticketBundleQuaternaryValue;

  @NonNull
  public final TextView ticketBundleRefNumberLabel;

  @NonNull
  public final TextView ticketBundleRefNumberValue;

  @NonNull
  public final TextView ticketBundleSecondaryLabel;

  @NonNull
  public final TextView ticketBundleSecondaryValue;

  @NonNull
  public final ImageView ticketBundleSliderBg;

  @NonNull
  public final FrameLayout ticketBundleSliderContainer;

  @NonNull
  public final TextView ticketBundleSliderMessageLabel;

  @NonNull
  public final SeekBar ticketBundleSliderSeekbar;

  @NonNull
  public final AppCompatTextView ticketBundleSliderTrackLabel;

  @NonNull
  public final MaterialButton ticketBundleSpotButton;

  @NonNull
  public final LinearLayout ticketBundleSpotContainer;

  @NonNull
  public final AppCompatTextView ticketBundleSubtitle;

  @NonNull
  public final TextView ticketBundleTertiaryLabel;

  @NonNull
  public final TextView ticketBundleTertiaryValue;

  @NonNull
  public final ImageView ticketBundleTimeBg;

  @NonNull
  public final FrameLayout ticketBundleTimeContainer;

  @NonNull
  public final TextView ticketBundleTimeLabel;

  @NonNull
  public final ImageView ticketBundleTimePattern;

  @NonNull
  public final AppCompatTextView ticketBundleTitle;

  /**
   * Written by the subclass's setDrawables; null until that setter has run.
   */
  @Bindable
  protected Drawables mDrawables;

  /**
   * Written by the subclass's setColors; null until that setter has run.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Only stores the view references it is handed, in parameter order, and looks nothing up. The
   * caller must pass each view in its matching position: two parameters of the same type, such as
   * the many TextView ones, could be swapped without a compile error.
   */
  protected FragmentTicketBundleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ticketBundleBadges, ImageButton ticketBundleCloseButton,
      LinearLayout ticketBundleDescriptionContainer, TextView ticketBundleDescriptionText,
      ImageView ticketBundleHeaderImage, ImageView ticketBundleIcon,
      LinearLayout ticketBundleItemList, TextView ticketBundleQuaternaryLabel,
      TextView ticketBundleQuaternaryValue, TextView ticketBundleRefNumberLabel,
      TextView ticketBundleRefNumberValue, TextView ticketBundleSecondaryLabel,
      TextView ticketBundleSecondaryValue, ImageView ticketBundleSliderBg,
      FrameLayout ticketBundleSliderContainer, TextView ticketBundleSliderMessageLabel,
      SeekBar ticketBundleSliderSeekbar, AppCompatTextView ticketBundleSliderTrackLabel,
      MaterialButton ticketBundleSpotButton, LinearLayout ticketBundleSpotContainer,
      AppCompatTextView ticketBundleSubtitle, TextView ticketBundleTertiaryLabel,
      TextView ticketBundleTertiaryValue, ImageView ticketBundleTimeBg,
      FrameLayout ticketBundleTimeContainer, TextView ticketBundleTimeLabel,
      ImageView ticketBundleTimePattern, AppCompatTextView ticketBundleTitle) {
    // _localFieldCount sets how many observable slots the base class reserves for the subclass's
    // registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketBundleBadges = ticketBundleBadges;
    this.ticketBundleCloseButton = ticketBundleCloseButton;
    this.ticketBundleDescriptionContainer = ticketBundleDescriptionContainer;
    this.ticketBundleDescriptionText = ticketBundleDescriptionText;
    this.ticketBundleHeaderImage = ticketBundleHeaderImage;
    this.ticketBundleIcon = ticketBundleIcon;
    this.ticketBundleItemList = ticketBundleItemList;
    this.ticketBundleQuaternaryLabel = ticketBundleQuaternaryLabel;
    this.ticketBundleQuaternaryValue = ticketBundleQuaternaryValue;
    this.ticketBundleRefNumberLabel = ticketBundleRefNumberLabel;
    this.ticketBundleRefNumberValue = ticketBundleRefNumberValue;
    this.ticketBundleSecondaryLabel = ticketBundleSecondaryLabel;
    this.ticketBundleSecondaryValue = ticketBundleSecondaryValue;
    this.ticketBundleSliderBg = ticketBundleSliderBg;
    this.ticketBundleSliderContainer = ticketBundleSliderContainer;
    this.ticketBundleSliderMessageLabel = ticketBundleSliderMessageLabel;
    this.ticketBundleSliderSeekbar = ticketBundleSliderSeekbar;
    this.ticketBundleSliderTrackLabel = ticketBundleSliderTrackLabel;
    this.ticketBundleSpotButton = ticketBundleSpotButton;
    this.ticketBundleSpotContainer = ticketBundleSpotContainer;
    this.ticketBundleSubtitle = ticketBundleSubtitle;
    this.ticketBundleTertiaryLabel = ticketBundleTertiaryLabel;
    this.ticketBundleTertiaryValue = ticketBundleTertiaryValue;
    this.ticketBundleTimeBg = ticketBundleTimeBg;
    this.ticketBundleTimeContainer = ticketBundleTimeContainer;
    this.ticketBundleTimeLabel = ticketBundleTimeLabel;
    this.ticketBundleTimePattern = ticketBundleTimePattern;
    this.ticketBundleTitle = ticketBundleTitle;
  }

  /**
   * Abstract: how a new Drawables is stored, observed and applied is left to the subclass.
   */
  public abstract void setDrawables(@Nullable Drawables drawables);

  /**
   * Returns the stored field as it is, which is null before any setter call.
   */
  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentTicketBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, giving the same result as the four-argument overload
    // called with DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_ticket_bundle under root, attaching it only when
    // attachToRoot is true, and returns the binding for it.
    return ViewDataBinding.<FragmentTicketBundleBinding>inflateInternal(inflater, R.layout.fragment_ticket_bundle, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTicketBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTicketBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false gives a detached tree, which the caller must add to a
    // parent.
    return ViewDataBinding.<FragmentTicketBundleBinding>inflateInternal(inflater, R.layout.fragment_ticket_bundle, null, false, component);
  }

  public static FragmentTicketBundleBinding bind(@NonNull View view) {
    // Reuses a view already inflated from fragment_ticket_bundle rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTicketBundleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout id.
    return (FragmentTicketBundleBinding)bind(component, view, R.layout.fragment_ticket_bundle);
  }
}
