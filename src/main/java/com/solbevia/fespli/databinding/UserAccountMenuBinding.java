/*
 * Binds the user_account_menu layout, which has no data variables. inflate builds the view tree
 * detached and optionally adds it to a parent. bind then finds each required child by ID and
 * returns a holder of direct references. If a child is missing, bind stops with an exception
 * naming the first absent ID.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class UserAccountMenuBinding implements ViewBinding {
  /**
   * The layout's root, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView settingsItemDisclosure;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout userAccountMenuContainer;

  @NonNull
  public final LinearLayout userAccountMenuContent;

  @NonNull
  public final AppCompatTextView userAccountMenuTitle;

  private UserAccountMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView settingsItemDisclosure, @NonNull FrameLayout userAccountMenuContainer,
      @NonNull LinearLayout userAccountMenuContent,
      @NonNull AppCompatTextView userAccountMenuTitle) {
    this.rootView = rootView;
    this.settingsItemDisclosure = settingsItemDisclosure;
    this.userAccountMenuContainer = userAccountMenuContainer;
    this.userAccountMenuContent = userAccountMenuContent;
    this.userAccountMenuTitle = userAccountMenuTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout's own root; with true,
    // inflate would return parent instead, which bind cannot use. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.user_account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups run in a fixed order (disclosure, then content, then title), so when several
    // views are missing the message names the earliest one in that order.
    missingId: {
      id = R.id.settings_item_disclosure;
      ImageView settingsItemDisclosure = ViewBindings.findChildViewById(rootView, id);
      if (settingsItemDisclosure == null) {
        break missingId;
      }

      // The root view must be a FrameLayout; any other type fails here with ClassCastException.
      FrameLayout userAccountMenuContainer = (FrameLayout) rootView;

      id = R.id.user_account_menu_content;
      LinearLayout userAccountMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (userAccountMenuContent == null) {
        break missingId;
      }

      id = R.id.user_account_menu_title;
      AppCompatTextView userAccountMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAccountMenuTitle == null) {
        break missingId;
      }

      return new UserAccountMenuBinding((FrameLayout) rootView, settingsItemDisclosure,
          userAccountMenuContainer, userAccountMenuContent, userAccountMenuTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
