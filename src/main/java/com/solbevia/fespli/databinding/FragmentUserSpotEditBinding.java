/*
 * Provides a typed handle to the views of the fragment_user_spot_edit layout and to the two inputs
 * that supply their texts and colours: a LocalizableStrings and a Colors. An instance comes from
 * one of the static inflate overloads, which inflate that layout, or from bind on a view that is
 * already inflated. Both routes pass through ViewDataBinding, which returns the concrete subclass
 * that implements the two abstract setters. The getters return whatever was last passed to those
 * setters, so the views show real text and colours only after setStrings and setColors have been
 * called.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentUserSpotEditBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar userEditToolbar;

  @NonNull
  public final LinearLayout userSpotEditContainer;

  @NonNull
  public final TextInputEditText userSpotEditDescriptionTextInput;

  @NonNull
  public final ImageView userSpotEditImage;

  @NonNull
  public final FloatingActionButton userSpotEditImageButton;

  @NonNull
  public final ImageButton userSpotEditLeftButton;

  @NonNull
  public final TextInputEditText userSpotEditNameTextInput;

  @NonNull
  public final MaterialButton userSpotEditRightButton;

  @NonNull
  public final TextView userSpotEditTitle;

  /**
   * Holds the strings source most recently given to setStrings; it is null until then, and also
   * when null was passed.
   */
  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Holds the colour source most recently given to setColors; it is null until then, and also when
   * null was passed.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Stores the view references that the subclass has already located in the inflated tree, and
   * passes _localFieldCount up so the base class reserves that many observable slots.
   */
  protected FragmentUserSpotEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar userEditToolbar, LinearLayout userSpotEditContainer,
      TextInputEditText userSpotEditDescriptionTextInput, ImageView userSpotEditImage,
      FloatingActionButton userSpotEditImageButton, ImageButton userSpotEditLeftButton,
      TextInputEditText userSpotEditNameTextInput, MaterialButton userSpotEditRightButton,
      TextView userSpotEditTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userEditToolbar = userEditToolbar;
    this.userSpotEditContainer = userSpotEditContainer;
    this.userSpotEditDescriptionTextInput = userSpotEditDescriptionTextInput;
    this.userSpotEditImage = userSpotEditImage;
    this.userSpotEditImageButton = userSpotEditImageButton;
    this.userSpotEditLeftButton = userSpotEditLeftButton;
    this.userSpotEditNameTextInput = userSpotEditNameTextInput;
    this.userSpotEditRightButton = userSpotEditRightButton;
    this.userSpotEditTitle = userSpotEditTitle;
  }

  /**
   * Implemented by the subclass, which records the value, marks the text bindings dirty and
   * schedules a rebind.
   */
  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  /**
   * Implemented by the subclass, which records the value, marks the colour bindings dirty and
   * schedules a rebind.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * Uses the default binding component and otherwise behaves like the four-argument overload.
   */
  @NonNull
  public static FragmentUserSpotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters; when it is true, the
   * inflated tree is added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentUserSpotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUserSpotEditBinding>inflateInternal(inflater, R.layout.fragment_user_spot_edit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentUserSpotEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserSpotEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserSpotEditBinding>inflateInternal(inflater, R.layout.fragment_user_spot_edit, null, false, component);
  }

  /**
   * Binds to a view that was inflated from fragment_user_spot_edit without going through this
   * class.
   */
  public static FragmentUserSpotEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view's layout being fragment_user_spot_edit, which is the layout id
   * passed to the lookup.
   */
  @Deprecated
  public static FragmentUserSpotEditBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUserSpotEditBinding)bind(component, view, R.layout.fragment_user_spot_edit);
  }
}
