/*
 * Gives typed access to the views of the coin_home_header layout, whose root is a FrameLayout.
 * Callers either inflate the layout through one of the two inflate methods, which pass the new
 * root on to bind, or hand an existing root straight to bind. bind looks up ten required child
 * views by id and stores them in public final fields. The binding keeps no other state, and
 * getRoot returns the same root every time.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;
import com.solbevia.fespli.view.HomeMenuView;

public final class CoinHomeHeaderBinding implements ViewBinding {
  /**
   * The root the binding was built from. It is typed as FrameLayout because bind casts the
   * incoming view to that type, and getRoot exposes it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coinHomeHeaderCoinQuantity;

  @NonNull
  public final ImageView coinHomeHeaderIcon;

  /**
   * coinHomeHeaderMenu and homeHeaderMenu are two separate HomeMenuView instances, found under two
   * different ids.
   */
  @NonNull
  public final HomeMenuView coinHomeHeaderMenu;

  @NonNull
  public final LinearLayout coinHomeHeaderMenuContainer;

  @NonNull
  public final TextView coinHomeHeaderMyCoins;

  @NonNull
  public final ImageView homeHeaderBgImage;

  @NonNull
  public final FrameLayout homeHeaderImageContainer;

  @NonNull
  public final ImageView homeHeaderLogo;

  @NonNull
  public final HomeMenuView homeHeaderMenu;

  @NonNull
  public final Toolbar homeHeaderToolbar;

  /**
   * Private, so instances come only from bind, which passes a view here only after its lookup has
   * returned non-null.
   */
  private CoinHomeHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView coinHomeHeaderCoinQuantity, @NonNull ImageView coinHomeHeaderIcon,
      @NonNull HomeMenuView coinHomeHeaderMenu, @NonNull LinearLayout coinHomeHeaderMenuContainer,
      @NonNull TextView coinHomeHeaderMyCoins, @NonNull ImageView homeHeaderBgImage,
      @NonNull FrameLayout homeHeaderImageContainer, @NonNull ImageView homeHeaderLogo,
      @NonNull HomeMenuView homeHeaderMenu, @NonNull Toolbar homeHeaderToolbar) {
    this.rootView = rootView;
    this.coinHomeHeaderCoinQuantity = coinHomeHeaderCoinQuantity;
    this.coinHomeHeaderIcon = coinHomeHeaderIcon;
    this.coinHomeHeaderMenu = coinHomeHeaderMenu;
    this.coinHomeHeaderMenuContainer = coinHomeHeaderMenuContainer;
    this.coinHomeHeaderMyCoins = coinHomeHeaderMyCoins;
    this.homeHeaderBgImage = homeHeaderBgImage;
    this.homeHeaderImageContainer = homeHeaderImageContainer;
    this.homeHeaderLogo = homeHeaderLogo;
    this.homeHeaderMenu = homeHeaderMenu;
    this.homeHeaderToolbar = homeHeaderToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere. The caller adds it where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment is
    // always false at this step and is done by the addView below when requested. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.coin_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinHomeHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed. Each step assigns it before searching.
    int id;
    // Every lookup breaks out on the first null. If several views are absent, only the first one
    // in this order is reported.
    missingId: {
      id = R.id.coin_home_header_coin_quantity;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // nothing matches.
      TextView coinHomeHeaderCoinQuantity = ViewBindings.findChildViewById(rootView, id);
      if (coinHomeHeaderCoinQuantity == null) {
        break missingId;
      }

      id = R.id.coin_home_header_icon;
      ImageView coinHomeHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinHomeHeaderIcon == null) {
        break missingId;
      }

      id = R.id.coin_home_header_menu;
      HomeMenuView coinHomeHeaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (coinHomeHeaderMenu == null) {
        break missingId;
      }

      id = R.id.coin_home_header_menu_container;
      LinearLayout coinHomeHeaderMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (coinHomeHeaderMenuContainer == null) {
        break missingId;
      }

      id = R.id.coin_home_header_my_coins;
      TextView coinHomeHeaderMyCoins = ViewBindings.findChildViewById(rootView, id);
      if (coinHomeHeaderMyCoins == null) {
        break missingId;
      }

      id = R.id.home_header_bg_image;
      ImageView homeHeaderBgImage = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderBgImage == null) {
        break missingId;
      }

      id = R.id.home_header_image_container;
      FrameLayout homeHeaderImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderImageContainer == null) {
        break missingId;
      }

      id = R.id.home_header_logo;
      ImageView homeHeaderLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderLogo == null) {
        break missingId;
      }

      id = R.id.home_header_menu;
      HomeMenuView homeHeaderMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderMenu == null) {
        break missingId;
      }

      id = R.id.home_header_toolbar;
      Toolbar homeHeaderToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeHeaderToolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The FrameLayout cast runs after the lookups.
      // A root of another type that also lacks a view therefore fails with the missing-id error;
      // one that has every view fails here with ClassCastException.
      return new CoinHomeHeaderBinding((FrameLayout) rootView, coinHomeHeaderCoinQuantity,
          coinHomeHeaderIcon, coinHomeHeaderMenu, coinHomeHeaderMenuContainer,
          coinHomeHeaderMyCoins, homeHeaderBgImage, homeHeaderImageContainer, homeHeaderLogo,
          homeHeaderMenu, homeHeaderToolbar);
    }
    // getResourceName turns the numeric id into its full resource name, such as the package
    // followed by id/coin_home_header_icon. The message then names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
