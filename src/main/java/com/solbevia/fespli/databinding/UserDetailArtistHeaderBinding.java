/*
 * Declares the data-binding base for the user_detail_artist_header layout. It exposes the
 * container and title views as final fields set once in the constructor, holds a bindable Colors
 * value, and offers static factories that inflate the layout or bind an existing view through
 * ViewDataBinding. The subclass implements setColors and turns the stored value into view changes.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Base binding for the user_detail_artist_header layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class UserDetailArtistHeaderBinding extends ViewDataBinding {
  /**
   * The subclass passes this view from slot 0 of the mapped view array, so it is set for every
   * binding built from this layout.
   */
  @NonNull
  public final LinearLayout userDetailArtistHeaderContainer;

  @NonNull
  public final TextView userDetailArtistHeaderTitle;

  /**
   * Null until a setter stores a value; getColors returns it as it is.
   */
  @Bindable
  protected Colors mColors;

  protected UserDetailArtistHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout userDetailArtistHeaderContainer,
      TextView userDetailArtistHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userDetailArtistHeaderContainer = userDetailArtistHeaderContainer;
    this.userDetailArtistHeaderTitle = userDetailArtistHeaderTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static UserDetailArtistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Goes through the deprecated overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDetailArtistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserDetailArtistHeaderBinding>inflateInternal(inflater, R.layout.user_detail_artist_header, root, attachToRoot, component);
  }

  @NonNull
  public static UserDetailArtistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDetailArtistHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are dropped and the view stays unattached.
    return ViewDataBinding.<UserDetailArtistHeaderBinding>inflateInternal(inflater, R.layout.user_detail_artist_header, null, false, component);
  }

  public static UserDetailArtistHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDetailArtistHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from user_detail_artist_header.
    return (UserDetailArtistHeaderBinding)bind(component, view, R.layout.user_detail_artist_header);
  }
}
