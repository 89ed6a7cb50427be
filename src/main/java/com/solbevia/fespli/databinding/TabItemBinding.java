/*
 * Holds direct references to the linear layout and the two text views of the tab_item layout,
 * found by id under a given root. bind looks up each view in turn and either returns a binding
 * with all three or throws with the resource name of the first missing id. inflate adds the layout
 * to the required parent and then binds against that parent, so the lookups search the parent's
 * children.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

import java.util.Objects;

public final class TabItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout tabItemLinearLayout;

  @NonNull
  public final TextView tabItemSubtitleText;

  @NonNull
  public final TextView tabItemTitleText;

  private TabItemBinding(@NonNull View rootView, @NonNull LinearLayout tabItemLinearLayout,
      @NonNull TextView tabItemSubtitleText, @NonNull TextView tabItemTitleText) {
    this.rootView = rootView;
    this.tabItemLinearLayout = tabItemLinearLayout;
    this.tabItemSubtitleText = tabItemSubtitleText;
    this.tabItemTitleText = tabItemTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to a parent, so a null parent fails here with the name
    // "parent" in the message.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the result to parent, and the views are then found under
    // parent.
    inflater.inflate(R.layout.tab_item, parent);
    // Binding against parent rather than the inflated view lets bind find the views among parent's
    // children.
    return bind(parent);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, when a lookup fails, it still holds the id that was
      // missing.
      id = R.id.tab_item_linear_layout;
      LinearLayout tabItemLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabItemLinearLayout == null) {
        // Leaves the labelled block and skips the constructor, so no partially filled binding is
        // ever created.
        break missingId;
      }

      id = R.id.tab_item_subtitle_text;
      TextView tabItemSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemSubtitleText == null) {
        break missingId;
      }

      id = R.id.tab_item_title_text;
      TextView tabItemTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tabItemTitleText == null) {
        break missingId;
      }

      return new TabItemBinding(rootView, tabItemLinearLayout, tabItemSubtitleText,
          tabItemTitleText);
    }
    // Turns the failing id into its resource name for the message, such as the entry name
    // tab_item_subtitle_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
