/*
 * Binds the fragment_medical_questionnaire layout to a typed object that holds one FrameLayout
 * container and one bindable Colors object whose setter the subclass implements. The static
 * inflate and bind methods build an instance either from the layout or from an existing view. Each
 * short overload passes DataBindingUtil.getDefaultComponent() to the longer one.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentMedicalQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout medicalQuestionnaireChildContainer;

  /**
   * Read by getColors and by the subclass when it applies the window background. It stays null
   * until setColors runs.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Stores the container handed in by the subclass. _localFieldCount tells the base class how many
   * observer slots to reserve.
   */
  protected FragmentMedicalQuestionnaireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout medicalQuestionnaireChildContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.medicalQuestionnaireChildContainer = medicalQuestionnaireChildContainer;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. With true, the inflated tree is
   * added to it.
   */
  @NonNull
  public static FragmentMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMedicalQuestionnaireBinding>inflateInternal(inflater, R.layout.fragment_medical_questionnaire, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMedicalQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMedicalQuestionnaireBinding>inflateInternal(inflater, R.layout.fragment_medical_questionnaire, null, false, component);
  }

  public static FragmentMedicalQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on view having been inflated from fragment_medical_questionnaire.
   */
  @Deprecated
  public static FragmentMedicalQuestionnaireBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMedicalQuestionnaireBinding)bind(component, view, R.layout.fragment_medical_questionnaire);
  }
}
