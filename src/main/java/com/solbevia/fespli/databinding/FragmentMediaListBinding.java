/*
 * Binds the fragment_media_list layout to a typed object that holds a SwipeRefreshLayout, a
 * RecyclerView and one bindable Colors object whose setter the subclass implements. The static
 * inflate and bind methods build an instance either from the layout or from an existing view. Each
 * short overload passes DataBindingUtil.getDefaultComponent() to the longer one.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.fespli.R;
import com.solbevia.fespli.model.Colors;

public abstract class FragmentMediaListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView mediaListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout mediaListSwipeRefreshLayout;

  /**
   * Read by getColors and by the subclass when it applies the window background. It stays null
   * until setColors runs.
   */
  @Bindable
  protected Colors mColors;

  /**
   * Stores the views handed in by the subclass. The local field count sizes the base class's
   * observer table.
   */
  protected FragmentMediaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mediaListRecyclerView, SwipeRefreshLayout mediaListSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mediaListRecyclerView = mediaListRecyclerView;
    this.mediaListSwipeRefreshLayout = mediaListSwipeRefreshLayout;
  }

  public abstract void setColors(@Nullable Colors colors);

  @Nullable
  public Colors getColors() {
    return mColors;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters. With true, the new tree is
   * added to root.
   */
  @NonNull
  public static FragmentMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMediaListBinding>inflateInternal(inflater, R.layout.fragment_media_list, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must add getRoot() to a parent.
   */
  @NonNull
  public static FragmentMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMediaListBinding>inflateInternal(inflater, R.layout.fragment_media_list, null, false, component);
  }

  public static FragmentMediaListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result, which relies on view having been inflated from fragment_media_list.
   */
  @Deprecated
  public static FragmentMediaListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMediaListBinding)bind(component, view, R.layout.fragment_media_list);
  }
}
