/*
 * Declares the view handles and the bindable Colors and LocalizableStrings for the
 * fragment_photo_detail layout, plus static factories that inflate or bind that layout. Subclasses
 * supply setColors and setStrings, which store into mColors and mStrings; the getters return those
 * fields. Each overload without a component passes DataBindingUtil's default component to the
 * overload that hands R.layout.fragment_photo_detail to ViewDataBinding.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton photoDetailCartButton;

  @NonNull
  public final LinearLayout photoDetailCartContainer;

  @NonNull
  public final MaterialButton photoDetailDownloadButton;

  @NonNull
  public final MaterialButton photoDetailInfoButton;

  @NonNull
  public final ImageView photoDetailPhoto;

  @NonNull
  public final FrameLayout photoDetailPhotoContainer;

  @NonNull
  public final MaterialButton photoDetailShareButton;

  @NonNull
  public final ImageView photoDetailWatermark;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
   * many observable variables may be registered.
   */
  protected FragmentPhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton photoDetailCartButton, LinearLayout photoDetailCartContainer,
      MaterialButton photoDetailDownloadButton, MaterialButton photoDetailInfoButton,
      ImageView photoDetailPhoto, FrameLayout photoDetailPhotoContainer,
      MaterialButton photoDetailShareButton, ImageView photoDetailWatermark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoDetailCartButton = photoDetailCartButton;
    this.photoDetailCartContainer = photoDetailCartContainer;
    this.photoDetailDownloadButton = photoDetailDownloadButton;
    this.photoDetailInfoButton = photoDetailInfoButton;
    this.photoDetailPhoto = photoDetailPhoto;
    this.photoDetailPhotoContainer = photoDetailPhotoContainer;
    this.photoDetailShareButton = photoDetailShareButton;
    this.photoDetailWatermark = photoDetailWatermark;
  }

  /**
   * Implemented by the subclass, which also registers the value for change notifications and
   * schedules a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Implemented by the subclass, which registers the strings object at its own local field and
   * schedules a rebind.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true the inflated view is added to
    // root, otherwise root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPhotoDetailBinding>inflateInternal(inflater, R.layout.fragment_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root element's layout params are not
    // resolved against a container.
    return ViewDataBinding.<FragmentPhotoDetailBinding>inflateInternal(inflater, R.layout.fragment_photo_detail, null, false, component);
  }

  @NonNull
  public static FragmentPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_photo_detail; the result is cast to this binding
    // type.
    return (FragmentPhotoDetailBinding)bind(component, view, R.layout.fragment_photo_detail);
  }
}
