/*
 * Declares the binding for a media list item. It exposes a background View, an ImageView and an
 * AppCompatTextView title, and holds a bindable Colors value whose setter a subclass must provide.
 * The static inflate and bind overloads all use the media_list_item layout and differ only in
 * parent, attach flag and component. Overloads that take no component substitute DataBindingUtil's
 * default component, and each result is cast to this type.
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

public abstract class MediaListItemBinding extends ViewDataBinding {
  @NonNull
  public final View mediaListItemBackground;

  @NonNull
  public final ImageView mediaListItemImage;

  @NonNull
  public final AppCompatTextView mediaListItemTitle;

  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes its local field count and the three views it found; the fields are final
   * and assigned only here.
   */
  protected MediaListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View mediaListItemBackground, ImageView mediaListItemImage,
      AppCompatTextView mediaListItemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaListItemBackground = mediaListItemBackground;
    this.mediaListItemImage = mediaListItemImage;
    this.mediaListItemTitle = mediaListItemTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    // Returns the value last stored by the subclass's setColors, or null if none was stored.
    return mColors;
  }

  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MediaListItemBinding>inflateInternal(inflater, R.layout.media_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to add the returned root view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MediaListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, exactly as the one-argument overload does.
    return ViewDataBinding.<MediaListItemBinding>inflateInternal(inflater, R.layout.media_list_item, null, false, component);
  }

  @NonNull
  public static MediaListItemBinding bind(@NonNull View view) {
    // Expects the root view of an inflated media_list_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MediaListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if binding this layout produces an instance of this class.
    return (MediaListItemBinding)bind(component, view, R.layout.media_list_item);
  }
}
