/*
 * Declares the data-bound view for the choice_item layout: a CardView container that holds an
 * AppCompatTextView button, plus a bindable Colors variable. The static inflate overloads inflate
 * R.layout.choice_item through ViewDataBinding.inflateInternal, and bind wraps an existing view
 * through the base-class bind with that layout ID. The overloads without a component argument pass
 * DataBindingUtil's default one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class ChoiceItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView choiceItemButton;

  @NonNull
  public final CardView choiceItemContainer;

  /**
   * The last value given to setColors, returned by getColors.
   */
  @Bindable
  protected Colors mColors;

  protected ChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView choiceItemButton, CardView choiceItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceItemButton = choiceItemButton;
    this.choiceItemContainer = choiceItemContainer;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is forwarded with root, so the inflated view is added to root only when it is
    // true; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChoiceItemBinding>inflateInternal(inflater, R.layout.choice_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChoiceItemBinding>inflateInternal(inflater, R.layout.choice_item, null, false, component);
  }

  /**
   * The view must be the root of a choice_item layout, because the result is cast to this type.
   */
  public static ChoiceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoiceItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChoiceItemBinding)bind(component, view, R.layout.choice_item);
  }
}
