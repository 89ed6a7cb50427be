/*
 * Wraps the walkthrough content layout in a ViewBinding with direct typed fields: a
 * ConstraintLayout root with background and main images, a checkbox row with its image and text, a
 * content column, title, description and next button. inflate creates the view tree and hands it
 * to bind, which finds each child by id once and fails fast with the resource name of the first
 * missing view. No data is bound here; callers set texts, images and listeners on the public
 * fields themselves.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;

public final class FragmentWalkthroughContentBinding implements ViewBinding {
  /**
   * The root passed to bind, returned from getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView walkthroughBg;

  @NonNull
  public final LinearLayout walkthroughCheckbox;

  @NonNull
  public final ImageView walkthroughCheckboxImage;

  @NonNull
  public final TextView walkthroughCheckboxText;

  @NonNull
  public final LinearLayout walkthroughContent;

  @NonNull
  public final AppCompatTextView walkthroughDescription;

  @NonNull
  public final ImageView walkthroughImage;

  @NonNull
  public final MaterialButton walkthroughNextButton;

  @NonNull
  public final AppCompatTextView walkthroughTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * present.
   */
  private FragmentWalkthroughContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView walkthroughBg, @NonNull LinearLayout walkthroughCheckbox,
      @NonNull ImageView walkthroughCheckboxImage, @NonNull TextView walkthroughCheckboxText,
      @NonNull LinearLayout walkthroughContent, @NonNull AppCompatTextView walkthroughDescription,
      @NonNull ImageView walkthroughImage, @NonNull MaterialButton walkthroughNextButton,
      @NonNull AppCompatTextView walkthroughTitle) {
    this.rootView = rootView;
    this.walkthroughBg = walkthroughBg;
    this.walkthroughCheckbox = walkthroughCheckbox;
    this.walkthroughCheckboxImage = walkthroughCheckboxImage;
    this.walkthroughCheckboxText = walkthroughCheckboxText;
    this.walkthroughContent = walkthroughContent;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughImage = walkthroughImage;
    this.walkthroughNextButton = walkthroughNextButton;
    this.walkthroughTitle = walkthroughTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, which is why the inflater
    // always gets false. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_walkthrough_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks that all nine child views exist in the new tree.
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughContentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the missing view.
    // Example: if walkthrough_checkbox is absent, the first lookup succeeds, the second returns
    // null, and id still holds R.id.walkthrough_checkbox for the message below.
    missingId: {
      id = R.id.walkthrough_bg;
      // findChildViewById searches the root's children, never the root itself.
      ImageView walkthroughBg = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughBg == null) {
        break missingId;
      }

      id = R.id.walkthrough_checkbox;
      LinearLayout walkthroughCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughCheckbox == null) {
        break missingId;
      }

      id = R.id.walkthrough_checkbox_image;
      ImageView walkthroughCheckboxImage = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughCheckboxImage == null) {
        break missingId;
      }

      id = R.id.walkthrough_checkbox_text;
      TextView walkthroughCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughCheckboxText == null) {
        break missingId;
      }

      id = R.id.walkthrough_content;
      LinearLayout walkthroughContent = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughContent == null) {
        break missingId;
      }

      id = R.id.walkthrough_description;
      AppCompatTextView walkthroughDescription = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughDescription == null) {
        break missingId;
      }

      id = R.id.walkthrough_image;
      ImageView walkthroughImage = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughImage == null) {
        break missingId;
      }

      id = R.id.walkthrough_next_button;
      MaterialButton walkthroughNextButton = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughNextButton == null) {
        break missingId;
      }

      id = R.id.walkthrough_title;
      AppCompatTextView walkthroughTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a ConstraintLayout; any other type
      // throws ClassCastException.
      return new FragmentWalkthroughContentBinding((ConstraintLayout) rootView, walkthroughBg,
          walkthroughCheckbox, walkthroughCheckboxImage, walkthroughCheckboxText,
          walkthroughContent, walkthroughDescription, walkthroughImage, walkthroughNextButton,
          walkthroughTitle);
    }
    // Reached only through a break; getResourceName turns the missing id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
