/*
 * Binds the views of the checkout_complete layout: an icon and message, time and title texts under
 * a LinearLayout root. Inflating always goes through bind, which checks that each child exists
 * before building the instance and otherwise throws a NullPointerException naming the missing
 * view. The checkoutCompleteContainer field and getRoot return the same LinearLayout, because the
 * container is the root view rather than a child.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class CheckoutCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, since bind fills it with the cast root; layout changes made through
   * the container apply to the whole inflated view.
   */
  @NonNull
  public final LinearLayout checkoutCompleteContainer;

  @NonNull
  public final ImageView checkoutCompleteIcon;

  @NonNull
  public final TextView checkoutCompleteMessage;

  @NonNull
  public final TextView checkoutCompleteTime;

  @NonNull
  public final TextView checkoutCompleteTitle;

  private CheckoutCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkoutCompleteContainer, @NonNull ImageView checkoutCompleteIcon,
      @NonNull TextView checkoutCompleteMessage, @NonNull TextView checkoutCompleteTime,
      @NonNull TextView checkoutCompleteTitle) {
    this.rootView = rootView;
    this.checkoutCompleteContainer = checkoutCompleteContainer;
    this.checkoutCompleteIcon = checkoutCompleteIcon;
    this.checkoutCompleteMessage = checkoutCompleteMessage;
    this.checkoutCompleteTime = checkoutCompleteTime;
    this.checkoutCompleteTitle = checkoutCompleteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.checkout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutCompleteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // The container needs no lookup because it is the root. Only this cast can fail here, with
      // ClassCastException if the root is not a LinearLayout, and that happens before any child is
      // checked.
      LinearLayout checkoutCompleteContainer = (LinearLayout) rootView;

      // Children are checked in the order icon, message, time, title. For example, if message and
      // time are both absent, id holds checkout_complete_message at the break, and only that name
      // appears in the exception.
      id = R.id.checkout_complete_icon;
      ImageView checkoutCompleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCompleteIcon == null) {
        break missingId;
      }

      id = R.id.checkout_complete_message;
      TextView checkoutCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCompleteMessage == null) {
        break missingId;
      }

      id = R.id.checkout_complete_time;
      TextView checkoutCompleteTime = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCompleteTime == null) {
        break missingId;
      }

      id = R.id.checkout_complete_title;
      TextView checkoutCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkoutCompleteTitle == null) {
        break missingId;
      }

      return new CheckoutCompleteBinding((LinearLayout) rootView, checkoutCompleteContainer,
          checkoutCompleteIcon, checkoutCompleteMessage, checkoutCompleteTime,
          checkoutCompleteTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
