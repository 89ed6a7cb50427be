/*
 * Exposes typed references to the views of the admission_completion_image layout, together with a
 * Colors variable and static factories that either inflate that layout or attach to a view already
 * inflated from it. Every inflate and bind overload reaches ViewDataBinding with
 * R.layout.admission_completion_image. The data binding runtime then builds the concrete subclass,
 * which passes the found views into the protected constructor. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), so callers only choose the parent and
 * whether to attach.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

/**
 * Base binding for the admission_completion_image layout: its views and bindable variables; the subclass
 * supplies the setters.
 */
public abstract class AdmissionCompletionImageBinding extends ViewDataBinding {
  /**
   * Final and annotated non-null; each view field is set once by the constructor, so callers reach
   * it without a view lookup.
   */
  @NonNull
  public final TextView admissionCompletionImageDate;

  @NonNull
  public final TextView admissionCompletionImageDetail;

  @NonNull
  public final FrameLayout admissionCompletionImageImageContainer;

  @NonNull
  public final ImageView admissionCompletionImageImageView;

  @NonNull
  public final AppCompatTextView admissionCompletionImageTitle;

  @Bindable
  protected Colors mColors;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the five views must be supplied in this
   * parameter order.
   */
  protected AdmissionCompletionImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView admissionCompletionImageDate,
      TextView admissionCompletionImageDetail,
      FrameLayout admissionCompletionImageImageContainer,
      ImageView admissionCompletionImageImageView,
      AppCompatTextView admissionCompletionImageTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.admissionCompletionImageDate = admissionCompletionImageDate;
    this.admissionCompletionImageDetail = admissionCompletionImageDetail;
    this.admissionCompletionImageImageContainer = admissionCompletionImageImageContainer;
    this.admissionCompletionImageImageView = admissionCompletionImageImageView;
    this.admissionCompletionImageTitle = admissionCompletionImageTitle;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * When root is not null it supplies layout params to the inflated view, which is added to root
   * only if attachToRoot is true.
   */
  @NonNull
  public static AdmissionCompletionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdmissionCompletionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit component is passed through to the new binding; the non-deprecated overloads
    // pass the default one.
    return ViewDataBinding.<AdmissionCompletionImageBinding>inflateInternal(inflater, R.layout.admission_completion_image, root, attachToRoot, component);
  }

  @NonNull
  public static AdmissionCompletionImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent layout params
   * until it is added somewhere.
   */
  @NonNull
  @Deprecated
  public static AdmissionCompletionImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AdmissionCompletionImageBinding>inflateInternal(inflater, R.layout.admission_completion_image, null, false, component);
  }

  public static AdmissionCompletionImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdmissionCompletionImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of an admission_completion_image layout; the lookup
    // goes through ViewDataBinding.bind with that layout id.
    return (AdmissionCompletionImageBinding)bind(component, view, R.layout.admission_completion_image);
  }
}
