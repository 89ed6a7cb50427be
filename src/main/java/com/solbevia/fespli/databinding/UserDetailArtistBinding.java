/*
 * Typed handle for the user_detail_artist layout: eight final view references plus two observable
 * variables, Colors and Drawables, whose setters a concrete subclass provides. Each inflate or
 * bind overload funnels into a ViewDataBinding helper keyed by R.layout.user_detail_artist. The
 * overloads without a component argument supply DataBindingUtil's default component. After
 * inflation a caller sets colors and drawables; the getters only return the stored values and are
 * null before the first set.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;

public abstract class UserDetailArtistBinding extends ViewDataBinding {
  /**
   * All eight view fields come from the subclass constructor in parameter order. Four of them are
   * AppCompatTextViews, so misordering those would still compile but attach text to the wrong
   * view.
   */
  @NonNull
  public final ConstraintLayout userDetailArtistContainer;

  @NonNull
  public final ImageButton userDetailArtistLikeImageButton;

  @NonNull
  public final AppCompatTextView userDetailArtistMoreText;

  @NonNull
  public final AppCompatTextView userDetailArtistNameText;

  @NonNull
  public final AppCompatTextView userDetailArtistStageText;

  @NonNull
  public final AppCompatTextView userDetailArtistStartTimeText;

  @NonNull
  public final LinearLayout userDetailArtistTags;

  @NonNull
  public final ImageView userDetailArtistThumbImage;

  /**
   * Set by the subclass in setColors; getColors returns it unchanged.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Follows the same pattern for setDrawables and getDrawables.
   */
  @Bindable
  protected Drawables mDrawables;

  /**
   * _localFieldCount sizes the base class's listener slots for the observable variables the
   * subclass registers.
   */
  protected UserDetailArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout userDetailArtistContainer, ImageButton userDetailArtistLikeImageButton,
      AppCompatTextView userDetailArtistMoreText, AppCompatTextView userDetailArtistNameText,
      AppCompatTextView userDetailArtistStageText, AppCompatTextView userDetailArtistStartTimeText,
      LinearLayout userDetailArtistTags, ImageView userDetailArtistThumbImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userDetailArtistContainer = userDetailArtistContainer;
    this.userDetailArtistLikeImageButton = userDetailArtistLikeImageButton;
    this.userDetailArtistMoreText = userDetailArtistMoreText;
    this.userDetailArtistNameText = userDetailArtistNameText;
    this.userDetailArtistStageText = userDetailArtistStageText;
    this.userDetailArtistStartTimeText = userDetailArtistStartTimeText;
    this.userDetailArtistTags = userDetailArtistTags;
    this.userDetailArtistThumbImage = userDetailArtistThumbImage;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  @NonNull
  public static UserDetailArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which the four-argument overload passes on to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDetailArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root; when root is non-null, the
    // inflated view is also given layout params suited to root.
    return ViewDataBinding.<UserDetailArtistBinding>inflateInternal(inflater, R.layout.user_detail_artist, root, attachToRoot, component);
  }

  @NonNull
  public static UserDetailArtistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDetailArtistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view stays detached and the caller must add it.
    return ViewDataBinding.<UserDetailArtistBinding>inflateInternal(inflater, R.layout.user_detail_artist, null, false, component);
  }

  public static UserDetailArtistBinding bind(@NonNull View view) {
    // Binds an already inflated view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDetailArtistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from user_detail_artist, since the base bind returns
    // a general ViewDataBinding.
    return (UserDetailArtistBinding)bind(component, view, R.layout.user_detail_artist);
  }
}
