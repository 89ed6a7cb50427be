/*
 * Declares the data-bound view for the choice_header layout: a title TextView plus a bindable
 * Colors variable that a subclass applies to the views. The static inflate and bind overloads pass
 * R.layout.choice_header to ViewDataBinding's inflateInternal and bind helpers, which create the
 * concrete binding. The overloads without a component argument supply DataBindingUtil's default
 * component.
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

public abstract class ChoiceHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView choiceHeaderTitle;

  /**
   * Holds the Colors last given to setColors; getColors returns it, and the subclass reads it when
   * it updates the views.
   */
  @Bindable
  protected Colors mColors;

  protected ChoiceHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView choiceHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceHeaderTitle = choiceHeaderTitle;
  }

  /**
   * Implementations must store the value in mColors so that getColors returns it.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static ChoiceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChoiceHeaderBinding>inflateInternal(inflater, R.layout.choice_header, root, attachToRoot, component);
  }

  @NonNull
  public static ChoiceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoiceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChoiceHeaderBinding>inflateInternal(inflater, R.layout.choice_header, null, false, component);
  }

  public static ChoiceHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoiceHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells bind which binding to build for the view. The cast holds only when the
    // view is the root of a choice_header layout.
    return (ChoiceHeaderBinding)bind(component, view, R.layout.choice_header);
  }
}
