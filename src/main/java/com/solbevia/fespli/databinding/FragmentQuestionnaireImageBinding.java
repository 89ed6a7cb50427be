/*
 * Declares the typed holder for the fragment_questionnaire_image layout: a done button, a recycler
 * view and one bindable Colors variable. Every inflate and bind overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed by that layout resource. The
 * concrete subclass supplies the views through the constructor and implements setColors.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentQuestionnaireImageBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton questionnaireImageDoneButton;

  /**
   * Exposed for the caller to configure; the bindings only color the layout containers and never
   * touch this view.
   */
  @NonNull
  public final RecyclerView questionnaireImageRecyclerView;

  /**
   * Assigned by the subclass's setColors and returned by getColors.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes 1 as _localFieldCount, then the button and the recycler view in this
   * order.
   */
  protected FragmentQuestionnaireImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton questionnaireImageDoneButton,
      RecyclerView questionnaireImageRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireImageDoneButton = questionnaireImageDoneButton;
    this.questionnaireImageRecyclerView = questionnaireImageRecyclerView;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static FragmentQuestionnaireImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root immediately.
    return ViewDataBinding.<FragmentQuestionnaireImageBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQuestionnaireImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentQuestionnaireImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the caller adds the returned root itself.
    return ViewDataBinding.<FragmentQuestionnaireImageBinding>inflateInternal(inflater, R.layout.fragment_questionnaire_image, null, false, component);
  }

  @NonNull
  public static FragmentQuestionnaireImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentQuestionnaireImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup uses the fragment_questionnaire_image layout id, so the view is expected to be
    // that layout's root.
    return (FragmentQuestionnaireImageBinding)bind(component, view, R.layout.fragment_questionnaire_image);
  }
}
