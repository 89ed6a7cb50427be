/*
 * Abstract binding for the photo_message layout, exposing its FrameLayout container and
 * AppCompatTextView message text as final fields, plus one bindable Colors variable. Each static
 * factory ends in the library's inflateInternal or bind with R.layout.photo_message, which returns
 * the concrete subclass that implements setColors. The deprecated overloads take an explicit
 * binding component; the others pass the default one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class PhotoMessageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout photoAlbumMessageContainer;

  @NonNull
  public final AppCompatTextView photoMessageText;

  /**
   * Holds whatever setColors stored; getColors returns it unchanged, and it is null until set.
   */
  @Bindable
  protected Colors mColors;

  protected PhotoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout photoAlbumMessageContainer, AppCompatTextView photoMessageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoAlbumMessageContainer = photoAlbumMessageContainer;
    this.photoMessageText = photoMessageText;
  }

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setColors(@Nullable Colors colors);

  /**
   * With attachToRoot true the new tree is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoMessageBinding>inflateInternal(inflater, R.layout.photo_message, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view has no layout parameters until it is placed in a
   * container.
   */
  @NonNull
  public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotoMessageBinding>inflateInternal(inflater, R.layout.photo_message, null, false, component);
  }

  /**
   * Binds an existing view inflated from photo_message rather than creating a new tree.
   */
  public static PhotoMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoMessageBinding)bind(component, view, R.layout.photo_message);
  }
}
