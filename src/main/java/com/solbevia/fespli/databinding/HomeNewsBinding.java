/*
 * Declares the data-bound holder for home_news. It exposes a view-all button, a RecyclerView, and
 * a special-item group made of a LinearLayout, a FrameLayout and a TextView. It also holds Colors,
 * LocalizableStrings and Drawables as bindable values with getters here and abstract setters for a
 * subclass. The inflate overloads without a component use DataBindingUtil's default one. They
 * forward to overloads that pass R.layout.home_news to ViewDataBinding's inflateInternal. Both
 * bind overloads likewise hand that layout ID to ViewDataBinding and cast the binding it returns.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;
import com.solbevia.fespli.model.Drawables;
import com.solbevia.fespli.model.LocalizableStrings;

public abstract class HomeNewsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton homeNewsReadMoreButton;

  @NonNull
  public final RecyclerView homeNewsRecyclerView;

  @NonNull
  public final LinearLayout homeNewsSpecialItem;

  @NonNull
  public final FrameLayout homeNewsSpecialItemContainer;

  @NonNull
  public final TextView homeNewsSpecialItemText;

  @Bindable
  protected Colors mColors;

  @Bindable
  protected LocalizableStrings mStrings;

  @Bindable
  protected Drawables mDrawables;

  /**
   * The local field count goes to ViewDataBinding unchanged and sets how many observable slots the
   * subclass can register values in.
   */
  protected HomeNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton homeNewsReadMoreButton, RecyclerView homeNewsRecyclerView,
      LinearLayout homeNewsSpecialItem, FrameLayout homeNewsSpecialItemContainer,
      TextView homeNewsSpecialItemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeNewsReadMoreButton = homeNewsReadMoreButton;
    this.homeNewsRecyclerView = homeNewsRecyclerView;
    this.homeNewsSpecialItem = homeNewsSpecialItem;
    this.homeNewsSpecialItemContainer = homeNewsSpecialItemContainer;
    this.homeNewsSpecialItemText = homeNewsSpecialItemText;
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

  public abstract void setDrawables(@Nullable Drawables drawables);

  @Nullable
  public Drawables getDrawables() {
    return mDrawables;
  }

  @NonNull
  public static HomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks the app-wide default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the caller adds the view itself.
    return ViewDataBinding.<HomeNewsBinding>inflateInternal(inflater, R.layout.home_news, root, attachToRoot, component);
  }

  @NonNull
  public static HomeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes have no container to resolve against.
    return ViewDataBinding.<HomeNewsBinding>inflateInternal(inflater, R.layout.home_news, null, false, component);
  }

  public static HomeNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeNewsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a home_news layout, since the layout ID chooses the binding
    // that is built and then cast.
    return (HomeNewsBinding)bind(component, view, R.layout.home_news);
  }
}
