/*
 * Binds the fragment_coins layout, a LinearLayout root holding a TabLayout and a ViewPager, to
 * typed fields. inflate inflates the layout detached, adds it to the parent only when asked, and
 * passes the root to bind, which finds both children by id and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.fespli.R;

public final class FragmentCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout coinTabLayout;

  @NonNull
  public final ViewPager coinViewPager;

  private FragmentCoinsBinding(@NonNull LinearLayout rootView, @NonNull TabLayout coinTabLayout,
      @NonNull ViewPager coinViewPager) {
    this.rootView = rootView;
    this.coinTabLayout = coinTabLayout;
    this.coinViewPager = coinViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is then called on it; otherwise
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tab layout is checked before the view pager, so it is the one reported when both are
      // missing.
      id = R.id.coin_tab_layout;
      TabLayout coinTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinTabLayout == null) {
        break missingId;
      }

      id = R.id.coin_view_pager;
      ViewPager coinViewPager = ViewBindings.findChildViewById(rootView, id);
      if (coinViewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new FragmentCoinsBinding((LinearLayout) rootView, coinTabLayout, coinViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
