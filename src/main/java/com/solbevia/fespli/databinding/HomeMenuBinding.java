/*
 * Wraps the home_menu layout for view binding. The root LinearLayout is the only exposed view, so
 * homeMenuContainer and getRoot return the same object. Both inflate overloads end in bind, which
 * casts the root instead of searching its children.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbevia.fespli.R;

public final class HomeMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeMenuContainer;

  private HomeMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeMenuContainer) {
    this.rootView = rootView;
    this.homeMenuContainer = homeMenuContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attach set to false lets it build layout params for that
    // parent. Attaching is then done by hand, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.home_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout fails here with a ClassCastException.
    LinearLayout homeMenuContainer = (LinearLayout) rootView;

    return new HomeMenuBinding((LinearLayout) rootView, homeMenuContainer);
  }
}
