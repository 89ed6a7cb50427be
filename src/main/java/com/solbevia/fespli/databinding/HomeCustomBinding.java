/*
 * Wraps the home_custom layout, whose only view is a FrameLayout root, exposed both by getRoot and
 * as homeCustom. Inflating and binding an existing view both end in bind, which needs no child
 * lookups.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solbevia.fespli.R;

public final class HomeCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout homeCustom;

  private HomeCustomBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout homeCustom) {
    this.rootView = rootView;
    this.homeCustom = homeCustom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here; it is added to only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCustomBinding bind(@NonNull View rootView) {
    // Checked explicitly so a null argument fails with a message naming rootView rather than at
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout homeCustom = (FrameLayout) rootView;

    return new HomeCustomBinding((FrameLayout) rootView, homeCustom);
  }
}
