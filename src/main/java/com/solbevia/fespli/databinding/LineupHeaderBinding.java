/*
 * Wraps the lineup header layout, a RelativeLayout root with one TextView, in typed fields.
 * inflate creates the layout without attaching it, adds it to parent only on request, and then
 * binds it. bind looks up the text view by id and throws with that id's resource name if the view
 * is absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class LineupHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lineupHeaderText;

  private LineupHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lineupHeaderText) {
    this.rootView = rootView;
    this.lineupHeaderText = lineupHeaderText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.lineup_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineupHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // With one view the labeled block has a single exit, which always reports
    // R.id.lineup_header_text.
    missingId: {
      id = R.id.lineup_header_text;
      TextView lineupHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (lineupHeaderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new LineupHeaderBinding((RelativeLayout) rootView, lineupHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
