/*
 * Declares the title view and the Colors variable of the artist detail section header layout, and
 * offers static factories that inflate the layout or bind an existing view. When no component is
 * given, each factory hands the work to the data binding library with the default binding
 * component. ArtistDetailSectionHeaderBindingImpl supplies setColors and decides how the colors
 * reach the views.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ArtistDetailSectionHeaderBinding extends ViewDataBinding {
  /**
   * Holds the current Colors for the subclass's binding pass. getColors returns it as is, and it
   * is null until set.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The header title view, fixed at construction and exposed for direct use by callers.
   */
  public final TextView artistDetailSecitonHeaderTitle;

  protected ArtistDetailSectionHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView artistDetailSecitonHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.artistDetailSecitonHeaderTitle = artistDetailSecitonHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ArtistDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default component, and adds the inflated header to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArtistDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.artist_detail_section_header, root, attachToRoot, component);
  }

  @NonNull
  public static ArtistDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the inflated header stays detached.
    return ViewDataBinding.<ArtistDetailSectionHeaderBinding>inflateInternal(inflater, R.layout.artist_detail_section_header, null, false, component);
  }

  @NonNull
  public static ArtistDetailSectionHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ArtistDetailSectionHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the artist_detail_section_header layout for this cast to hold.
    return (ArtistDetailSectionHeaderBinding)bind(component, view, R.layout.artist_detail_section_header);
  }
}
