/*
 * Abstract binding for the photo_section layout. It gives direct access to a LinearLayout
 * container and to two AppCompatTextView fields for the title and subtitle, plus a bindable Colors
 * variable. Each static factory ends in the library's inflateInternal or bind with
 * R.layout.photo_section and returns a subclass that implements setColors. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class PhotoSectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout photoAlbumSectionContainer;

  @NonNull
  public final AppCompatTextView photoSectionSubtitle;

  @NonNull
  public final AppCompatTextView photoSectionTitle;

  /**
   * Null until setColors runs; getColors returns the stored reference unchanged.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The constructor only stores the views; which view goes into which field is decided by the
   * subclass that calls it.
   */
  protected PhotoSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout photoAlbumSectionContainer, AppCompatTextView photoSectionSubtitle,
      AppCompatTextView photoSectionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoAlbumSectionContainer = photoAlbumSectionContainer;
    this.photoSectionSubtitle = photoSectionSubtitle;
    this.photoSectionTitle = photoSectionTitle;
  }

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setColors(@Nullable Colors colors);

  /**
   * With attachToRoot false, root supplies layout parameters only; with true, the inflated tree is
   * also added to it.
   */
  @NonNull
  public static PhotoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoSectionBinding>inflateInternal(inflater, R.layout.photo_section, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @NonNull
  public static PhotoSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotoSectionBinding>inflateInternal(inflater, R.layout.photo_section, null, false, component);
  }

  public static PhotoSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's result to this type; the layout id ties the view to photo_section.
   */
  @Deprecated
  public static PhotoSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoSectionBinding)bind(component, view, R.layout.photo_section);
  }
}
