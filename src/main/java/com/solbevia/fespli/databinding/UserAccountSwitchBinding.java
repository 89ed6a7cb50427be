/*
 * Binds the user_account_switch layout, which has no data variables. inflate creates the view tree
 * detached and optionally adds it to a parent. bind then looks up the switch, content and title
 * children by ID and returns a holder of direct references. If a child is missing, bind throws an
 * exception naming the first absent ID, so a layout change that drops one of these views fails at
 * bind time rather than later.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class UserAccountSwitchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind only stores this reference and sets no state or listener on the switch.
   */
  @NonNull
  public final SwitchCompat userAccountSwitchCompat;

  /**
   * The same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final FrameLayout userAccountSwitchContainer;

  @NonNull
  public final LinearLayout userAccountSwitchContent;

  @NonNull
  public final AppCompatTextView userAccountSwitchTitle;

  private UserAccountSwitchBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat userAccountSwitchCompat,
      @NonNull FrameLayout userAccountSwitchContainer,
      @NonNull LinearLayout userAccountSwitchContent,
      @NonNull AppCompatTextView userAccountSwitchTitle) {
    this.rootView = rootView;
    this.userAccountSwitchCompat = userAccountSwitchCompat;
    this.userAccountSwitchContainer = userAccountSwitchContainer;
    this.userAccountSwitchContent = userAccountSwitchContent;
    this.userAccountSwitchTitle = userAccountSwitchTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserAccountSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserAccountSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root that bind expects; with
    // true, inflate would return parent instead. parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.user_account_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserAccountSwitchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookups go switch, content, then title, and the first missing one ends the block with id
    // still holding its value.
    missingId: {
      id = R.id.user_account_switch_compat;
      SwitchCompat userAccountSwitchCompat = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSwitchCompat == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException.
      FrameLayout userAccountSwitchContainer = (FrameLayout) rootView;

      id = R.id.user_account_switch_content;
      LinearLayout userAccountSwitchContent = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSwitchContent == null) {
        break missingId;
      }

      id = R.id.user_account_switch_title;
      AppCompatTextView userAccountSwitchTitle = ViewBindings.findChildViewById(rootView, id);
      if (userAccountSwitchTitle == null) {
        break missingId;
      }

      return new UserAccountSwitchBinding((FrameLayout) rootView, userAccountSwitchCompat,
          userAccountSwitchContainer, userAccountSwitchContent, userAccountSwitchTitle);
    }
    // Converts the numeric id into its resource name, so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
