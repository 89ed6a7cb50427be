/*
 * Declares the handles for the artist description layout: the see-all container, its button and
 * the description text as final fields, plus bindable Colors and LocalizableStrings variables
 * whose setters a subclass supplies. Static inflate and bind methods produce a binding for
 * R.layout.artist_detail_description typed as this class, with the component-free overloads using
 * DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class ArtistDetailDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout artistDetailDescriptionSeeAll;

  @NonNull
  public final AppCompatButton artistDetailDescriptionSeeAllButton;

  @NonNull
  public final AppCompatTextView artistDetailDescriptionText;

  /**
   * Assigned by a subclass's setColors and read by getColors.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount sets how many observed variable slots the base class allocates.
   */
  protected ArtistDetailDescriptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout artistDetailDescriptionSeeAll,
      AppCompatButton artistDetailDescriptionSeeAllButton,
      AppCompatTextView artistDetailDescriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailDescriptionSeeAll = artistDetailDescriptionSeeAll;
    this.artistDetailDescriptionSeeAllButton = artistDetailDescriptionSeeAllButton;
    this.artistDetailDescriptionText = artistDetailDescriptionText;
  }

  /**
   * Left abstract so the subclass decides whether the object is observed and which views it
   * updates.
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
  public static ArtistDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.<ArtistDetailDescriptionBinding>inflateInternal(inflater, R.layout.artist_detail_description, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is not attached and gets no parent layout parameters.
    return ViewDataBinding.<ArtistDetailDescriptionBinding>inflateInternal(inflater, R.layout.artist_detail_description, null, false, component);
  }

  public static ArtistDetailDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArtistDetailDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for R.layout.artist_detail_description to this type.
    return (ArtistDetailDescriptionBinding)bind(component, view, R.layout.artist_detail_description);
  }
}
