/*
 * Gives typed references to four views of R.layout.user_account_account, plus a bindable Colors
 * value: a detail AppCompatTextView, an indicator ImageView, a title TextView and a plain View.
 * The static inflate and bind methods produce the binding for that layout. A concrete subclass
 * implements setColors and stores into mColors, which getColors returns.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class UserAccountAccountBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView userAccountAccountDetail;

  @NonNull
  public final ImageView userAccountAccountIndicator;

  @NonNull
  public final TextView userAccountAccountTitle;

  /**
   * Found by id in the subclass, and no color binding touches it there.
   */
  @NonNull
  public final View userAccountBg;

  /**
   * Null until setColors is first called.
   */
  @Bindable
  protected Colors mColors;

  /**
   * The subclass passes 1 for _localFieldCount, the single slot for colors.
   */
  protected UserAccountAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView userAccountAccountDetail, ImageView userAccountAccountIndicator,
      TextView userAccountAccountTitle, View userAccountBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userAccountAccountDetail = userAccountAccountDetail;
    this.userAccountAccountIndicator = userAccountAccountIndicator;
    this.userAccountAccountTitle = userAccountAccountTitle;
    this.userAccountBg = userAccountBg;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  @NonNull
  public static UserAccountAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot decides whether root becomes the parent or only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_account_account, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static UserAccountAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserAccountAccountBinding>inflateInternal(inflater, R.layout.user_account_account, root, attachToRoot, component);
  }

  @NonNull
  public static UserAccountAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.user_account_account, null, false, component)
   */
  @NonNull
  @Deprecated
  public static UserAccountAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserAccountAccountBinding>inflateInternal(inflater, R.layout.user_account_account, null, false, component);
  }

  public static UserAccountAccountBinding bind(@NonNull View view) {
    // Attaches to a tree already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static UserAccountAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view tree having been inflated from R.layout.user_account_account.
    return (UserAccountAccountBinding)bind(component, view, R.layout.user_account_account);
  }
}
