/*
 * Declares the binding for the questionnaire_choices_inline layout. It holds public handles to the
 * layout's RecyclerView and title TextView, plus a Colors value that the layout reads. Callers
 * create an instance through the static inflate or bind methods, which all go through
 * ViewDataBinding with the default binding component. Callers then pass colors through setColors,
 * and QuestionnaireChoicesInlineBindingImpl does the view lookup and the recoloring.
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
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class QuestionnaireChoicesInlineBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; the annotation promises callers a non-null view.
   */
  @NonNull
  public final RecyclerView questionnaireChoicesInlineRecyclerView;

  @NonNull
  public final TextView questionnaireChoicesInlineTitle;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for
   * updateRegistration; the subclass passes 1, for colors.
   */
  protected QuestionnaireChoicesInlineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView questionnaireChoicesInlineRecyclerView, TextView questionnaireChoicesInlineTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionnaireChoicesInlineRecyclerView = questionnaireChoicesInlineRecyclerView;
    this.questionnaireChoicesInlineTitle = questionnaireChoicesInlineTitle;
  }

  /**
   * Abstract so the subclass can register the Colors for change notifications and mark the view
   * dirty before storing it.
   */
  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static QuestionnaireChoicesInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one was installed
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireChoicesInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireChoicesInlineBinding>inflateInternal(inflater, R.layout.questionnaire_choices_inline, root, attachToRoot, component);
  }

  @NonNull
  public static QuestionnaireChoicesInlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, DataBindingComponent)}
   */
  @Deprecated
  @NonNull
  public static QuestionnaireChoicesInlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QuestionnaireChoicesInlineBinding>inflateInternal(inflater, R.layout.questionnaire_choices_inline, null, false, component);
  }

  /**
   * Wraps an already inflated view; the layout id tells the library which binding class to create
   * for that root.
   */
  public static QuestionnaireChoicesInlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link DataBindingUtil#bind(View, DataBindingComponent)}
   */
  @Deprecated
  public static QuestionnaireChoicesInlineBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuestionnaireChoicesInlineBinding)bind(component, view, R.layout.questionnaire_choices_inline);
  }
}
