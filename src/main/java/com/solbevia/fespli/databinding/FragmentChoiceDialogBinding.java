/*
 * Declares the abstract data-binding type for the choice dialog layout. It holds the layout's
 * toolbar, action row, apply and clear buttons and child container as final fields, plus the
 * bindable colors and strings variables. Callers get an instance through inflate or bind, which
 * pass the fragment_choice_dialog layout id to ViewDataBinding's inflateInternal or bind. The
 * concrete subclass supplies setColors and setStrings, and the getters return whatever was last
 * stored in mColors and mStrings.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class FragmentChoiceDialogBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout choiceDialogActionContainer;

  @NonNull
  public final MaterialButton choiceDialogApply;

  @NonNull
  public final FrameLayout choiceDialogChildContainer;

  @NonNull
  public final MaterialButton choiceDialogClear;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the last value passed to setColors; it stays null until a value is set, so getColors can
   * return null.
   */
  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  /**
   * Receives views already resolved from the layout; the local field count tells ViewDataBinding
   * how many observable variables to track.
   */
  protected FragmentChoiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout choiceDialogActionContainer, MaterialButton choiceDialogApply,
      FrameLayout choiceDialogChildContainer, MaterialButton choiceDialogClear,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.choiceDialogActionContainer = choiceDialogActionContainer;
    this.choiceDialogApply = choiceDialogApply;
    this.choiceDialogChildContainer = choiceDialogChildContainer;
    this.choiceDialogClear = choiceDialogClear;
    this.toolbar = toolbar;
  }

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
  public static FragmentChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot false the returned root is left for
    // the caller to add.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChoiceDialogBinding>inflateInternal(inflater, R.layout.fragment_choice_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so no parent layout params are applied to the
    // root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChoiceDialogBinding>inflateInternal(inflater, R.layout.fragment_choice_dialog, null, false, component);
  }

  public static FragmentChoiceDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChoiceDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the cast assumes
    // view is the root of fragment_choice_dialog.
    return (FragmentChoiceDialogBinding)bind(component, view, R.layout.fragment_choice_dialog);
  }
}
