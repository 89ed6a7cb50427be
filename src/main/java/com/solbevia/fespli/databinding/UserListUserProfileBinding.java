/*
 * Gives typed access to the user_list_user_profile layout by exposing its eight views as public
 * final fields, along with a Colors variable. The eight are a background view, a
 * ShapeableImageView, two text views and four ImageViews. Instances come from inflate or bind. The
 * overloads without a component forward DataBindingUtil's default component to the deprecated ones
 * that accept it. Which views respond to Colors is decided by the concrete subclass.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class UserListUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final View userListUserProfileBackground;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userListUserProfileDisplayName;

  @NonNull
  public final android.widget.ImageView userListUserProfileFacebook;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView userListUserProfileImage;

  @NonNull
  public final android.widget.ImageView userListUserProfileInstagram;

  @NonNull
  public final android.widget.ImageView userListUserProfileSpotify;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userListUserProfileStatusText;

  @NonNull
  public final android.widget.ImageView userListUserProfileTwitter;

  /**
   * Holds the value last passed to setColors; changing this field directly does not update any
   * view.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass hands over each view already resolved from the layout, in the order of this
   * parameter list, and _localFieldCount is the number of observed variables.
   */
  protected UserListUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View userListUserProfileBackground, AppCompatTextView userListUserProfileDisplayName,
      ImageView userListUserProfileFacebook, ShapeableImageView userListUserProfileImage,
      ImageView userListUserProfileInstagram, ImageView userListUserProfileSpotify,
      AppCompatTextView userListUserProfileStatusText, ImageView userListUserProfileTwitter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userListUserProfileBackground = userListUserProfileBackground;
    this.userListUserProfileDisplayName = userListUserProfileDisplayName;
    this.userListUserProfileFacebook = userListUserProfileFacebook;
    this.userListUserProfileImage = userListUserProfileImage;
    this.userListUserProfileInstagram = userListUserProfileInstagram;
    this.userListUserProfileSpotify = userListUserProfileSpotify;
    this.userListUserProfileStatusText = userListUserProfileStatusText;
    this.userListUserProfileTwitter = userListUserProfileTwitter;
  }

  /**
   * Implementations must store the value in mColors and schedule a rebind, as getColors reads only
   * that field.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static UserListUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserListUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<UserListUserProfileBinding>inflateInternal(inflater, R.layout.user_list_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static UserListUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserListUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root has no layout parameters from one.
    return ViewDataBinding.<UserListUserProfileBinding>inflateInternal(inflater, R.layout.user_list_user_profile, null, false, component);
  }

  @NonNull
  public static UserListUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserListUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of user_list_user_profile; the result is cast to this abstract
    // type.
    return (UserListUserProfileBinding)bind(component, view, R.layout.user_list_user_profile);
  }
}
