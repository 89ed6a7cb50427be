/*
 * Declares the typed handle for the introduction item layout. It holds five bindable values
 * (colors, strings, title, description and icon) in protected fields and exposes getters for them.
 * Abstract setters leave to a subclass how a new value reaches the views. Static factories either
 * inflate R.layout.introduction_item or bind an already inflated view. Callers get an instance
 * from one of them and then push values through the setters.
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

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Image;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class IntroductionItemBinding extends ViewDataBinding {
  /**
   * Only a subclass setter writes these fields, and each getter returns the last stored value,
   * which may be null.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected String mTitle;

  @Bindable
  protected String mDescription;

  @Bindable
  protected Image mIcon;

  protected IntroductionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setIcon(@Nullable Image icon);

  public abstract void setColors(@Nullable Colors colors);

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  public abstract void setDescription(@Nullable String description);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @Nullable
  public String getDescription() {
    return mDescription;
  }

  @Nullable
  public Image getIcon() {
    return mIcon;
  }

  /**
   * Passes the library's default binding component to the four-argument overload, which attaches
   * the new views to root only when attachToRoot is true.
   */
  @NonNull
  public static IntroductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IntroductionItemBinding>inflateInternal(inflater, R.layout.introduction_item, root, attachToRoot, component);
  }

  @NonNull
  public static IntroductionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add the returned binding's
   * root view to a parent itself.
   */
  @NonNull
  @Deprecated
  public static IntroductionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IntroductionItemBinding>inflateInternal(inflater, R.layout.introduction_item, null, false, component);
  }

  /**
   * The view must have been inflated from R.layout.introduction_item, because that layout id is
   * what the library's bind receives before the result is cast.
   */
  @NonNull
  public static IntroductionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IntroductionItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IntroductionItemBinding)bind(component, view, R.layout.introduction_item);
  }
}
