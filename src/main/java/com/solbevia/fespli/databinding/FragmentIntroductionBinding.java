/*
 * Declares the view fields and the bindable Colors and LocalizableStrings state for the
 * introduction screen, and leaves both setters to a subclass that tracks changes. Every static
 * inflate and bind form resolves to R.layout.fragment_introduction. The forms without a component
 * pass DataBindingUtil's default component, and ViewDataBinding picks the concrete binding for
 * that layout.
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

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentIntroductionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton introductionButton;

  @NonNull
  public final TextView introductionDescription;

  @NonNull
  public final LinearLayout introductionItems;

  @NonNull
  public final TextView introductionTitle;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * _localFieldCount is the number of observable slots the subclass uses. The four views come from
   * the subclass's mapped bindings array and stay fixed for the life of the binding.
   */
  protected FragmentIntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton introductionButton, TextView introductionDescription,
      LinearLayout introductionItems, TextView introductionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introductionButton = introductionButton;
    this.introductionDescription = introductionDescription;
    this.introductionItems = introductionItems;
    this.introductionTitle = introductionTitle;
  }

  /**
   * The setters are abstract so that the subclass can hook the value into its dirty tracking; the
   * getters below just return the last value stored.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  public abstract void setStrings(@Nullable LocalizableStrings strings);

  @Nullable
  public LocalizableStrings getStrings() {
    return mStrings;
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters, but the inflated view is
    // not added to it.
    return ViewDataBinding.<FragmentIntroductionBinding>inflateInternal(inflater, R.layout.fragment_introduction, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is created detached and without layout parameters from a
    // parent.
    return ViewDataBinding.<FragmentIntroductionBinding>inflateInternal(inflater, R.layout.fragment_introduction, null, false, component);
  }

  @NonNull
  public static FragmentIntroductionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntroductionBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view under fragment_introduction and casts the result to this type.
    return (FragmentIntroductionBinding)bind(component, view, R.layout.fragment_introduction);
  }
}
