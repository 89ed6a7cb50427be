/*
 * Gives typed access to the views of the spot_list_cell layout and holds the Colors variable that
 * the layout binds against. Callers get an instance from an inflate overload or from bind on an
 * existing view, and each path runs through ViewDataBinding, which builds the concrete subclass.
 * The four view fields are set once in the constructor. The colors value is stored in mColors by
 * the subclass's setColors and read back by getColors.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class SpotListCellBinding extends ViewDataBinding {

  @NonNull
  public final ImageView spotListCellImage;

  @NonNull
  public final AppCompatTextView spotListCellSubtitle;

  @NonNull
  public final LinearLayout spotListCellTags;

  @NonNull
  public final AppCompatTextView spotListCellTitle;

  /**
   * Holds the last Colors passed to setColors and is null until one is set; the concrete binding
   * reads it when it refreshes the view colors.
   */
  @Bindable
  protected Colors mColors;

  protected SpotListCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView spotListCellImage, AppCompatTextView spotListCellSubtitle,
      LinearLayout spotListCellTags, AppCompatTextView spotListCellTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spotListCellImage = spotListCellImage;
    this.spotListCellSubtitle = spotListCellSubtitle;
    this.spotListCellTags = spotListCellTags;
    this.spotListCellTitle = spotListCellTitle;
  }

  /**
   * Implementations store the value in mColors and schedule a refresh of the bound views, so a
   * call does not recolour them at once.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static SpotListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpotListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the layout params for the cell, and with attachToRoot true the cell
    // is also added to root.
    return ViewDataBinding.<SpotListCellBinding>inflateInternal(inflater, R.layout.spot_list_cell, root, attachToRoot, component);
  }

  @NonNull
  public static SpotListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SpotListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the cell stays detached and gets no parent-derived layout
    // params.
    return ViewDataBinding.<SpotListCellBinding>inflateInternal(inflater, R.layout.spot_list_cell, null, false, component);
  }

  public static SpotListCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpotListCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from spot_list_cell; the cast holds only if the view really
    // came from that layout.
    return (SpotListCellBinding)bind(component, view, R.layout.spot_list_cell);
  }
}
