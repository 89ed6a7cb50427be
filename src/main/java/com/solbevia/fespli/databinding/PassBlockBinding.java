/*
 * Binds the pass_block layout, which inflate always attaches directly into a required parent. The
 * binding is then built on that parent, so getRoot returns the parent rather than a view of the
 * layout itself. bind fails with the resource name if the text view cannot be found.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

public final class PassBlockBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView passBlockText;

  private PassBlockBinding(@NonNull View rootView, @NonNull AppCompatTextView passBlockText) {
    this.rootView = rootView;
    this.passBlockText = passBlockText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PassBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are added straight into it; null fails here
    // with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to the non-null parent.
    inflater.inflate(R.layout.pass_block, parent);
    // bind is called on the parent, because the inflated content now sits among its children.
    return bind(parent);
  }

  @NonNull
  public static PassBlockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pass_block_text;
      // Looks for the text view among rootView's children; when it is not found, control jumps to
      // the throw.
      AppCompatTextView passBlockText = ViewBindings.findChildViewById(rootView, id);
      if (passBlockText == null) {
        break missingId;
      }

      return new PassBlockBinding(rootView, passBlockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
