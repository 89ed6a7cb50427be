/*
 * Binds the coin_order_payment_space layout, whose only referenced view is its FrameLayout root.
 * The inflate methods inflate the layout and hand it to bind. bind wraps the root without looking
 * up any children.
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

public final class CoinOrderPaymentSpaceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private CoinOrderPaymentSpaceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinOrderPaymentSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coin_order_payment_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinOrderPaymentSpaceBinding bind(@NonNull View rootView) {
    // The only check bind makes, since there are no child ids to look up. A null root fails here
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    return new CoinOrderPaymentSpaceBinding((FrameLayout) rootView);
  }
}
