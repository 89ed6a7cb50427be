/*
 * Abstract binding for the photo_cell layout. It holds final references to the container, image,
 * overlay, status icon and status text views, plus one bindable Colors variable. Every static
 * inflate and bind factory ends in the library's inflateInternal or bind with R.layout.photo_cell.
 * The library returns the concrete subclass that implements setColors, and callers then use the
 * views through the public fields.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class PhotoCellBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout photoCellContainer;

  @NonNull
  public final ImageView photoCellImage;

  @NonNull
  public final View photoCellOverlay;

  @NonNull
  public final ImageView photoCellStatusImage;

  @NonNull
  public final TextView photoCellStatusText;

  /**
   * Stored by the subclass's setColors and returned unchanged by getColors; it is null until set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1, for the Colors slot.
   */
  protected PhotoCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout photoCellContainer, ImageView photoCellImage, View photoCellOverlay,
      ImageView photoCellStatusImage, TextView photoCellStatusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoCellContainer = photoCellContainer;
    this.photoCellImage = photoCellImage;
    this.photoCellOverlay = photoCellOverlay;
    this.photoCellStatusImage = photoCellStatusImage;
    this.photoCellStatusText = photoCellStatusText;
  }

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setColors(@Nullable Colors colors);

  /**
   * Uses the default binding component. With attachToRoot true the inflated tree is added to root;
   * with false, root only supplies layout parameters.
   */
  @NonNull
  public static PhotoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PhotoCellBinding>inflateInternal(inflater, R.layout.photo_cell, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view has no layout parameters until the
   * caller adds it to a container.
   */
  @NonNull
  public static PhotoCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PhotoCellBinding>inflateInternal(inflater, R.layout.photo_cell, null, false, component);
  }

  /**
   * Wraps a view already inflated from photo_cell instead of inflating a new tree.
   */
  public static PhotoCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoCellBinding)bind(component, view, R.layout.photo_cell);
  }
}
