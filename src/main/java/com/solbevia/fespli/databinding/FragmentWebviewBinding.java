/*
 * Wraps the webview screen layout in a ViewBinding: a LinearLayout root, a toolbar, backward and
 * forward buttons, a swipe-to-refresh layout and the app's own WebView. inflate builds the tree
 * and passes it to bind, which looks up five children by id and throws with the resource name of
 * the first one it cannot find. The container field and the root are the same LinearLayout.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.solbevia.fespli.R;
import com.solbevia.fespli.view.WebView;

public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final MaterialButton fragmentWebviewBackward;

  @NonNull
  public final MaterialButton fragmentWebviewForward;

  @NonNull
  public final SwipeRefreshLayout fragmentWebviewRefresh;

  @NonNull
  public final Toolbar fragmentWebviewToolbar;

  /**
   * Typed as the app's own WebView class from its view package.
   */
  @NonNull
  public final WebView fragmentWebviewWebview;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull MaterialButton fragmentWebviewBackward,
      @NonNull MaterialButton fragmentWebviewForward,
      @NonNull SwipeRefreshLayout fragmentWebviewRefresh, @NonNull Toolbar fragmentWebviewToolbar,
      @NonNull WebView fragmentWebviewWebview) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentWebviewBackward = fragmentWebviewBackward;
    this.fragmentWebviewForward = fragmentWebviewForward;
    this.fragmentWebviewRefresh = fragmentWebviewRefresh;
    this.fragmentWebviewToolbar = fragmentWebviewToolbar;
    this.fragmentWebviewWebview = fragmentWebviewWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent is applied below, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it naming the missing view; for example, a
    // layout without fragment_webview_refresh passes the first two lookups and exits holding that
    // id.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.fragment_webview_backward;
      // Lookups search only below the root; the root itself is never matched.
      MaterialButton fragmentWebviewBackward = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebviewBackward == null) {
        break missingId;
      }

      id = R.id.fragment_webview_forward;
      MaterialButton fragmentWebviewForward = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebviewForward == null) {
        break missingId;
      }

      id = R.id.fragment_webview_refresh;
      SwipeRefreshLayout fragmentWebviewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebviewRefresh == null) {
        break missingId;
      }

      id = R.id.fragment_webview_toolbar;
      Toolbar fragmentWebviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebviewToolbar == null) {
        break missingId;
      }

      id = R.id.fragment_webview_webview;
      WebView fragmentWebviewWebview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentWebviewWebview == null) {
        break missingId;
      }

      // All five children were found, so every field passed here is non-null.
      return new FragmentWebviewBinding((LinearLayout) rootView, container, fragmentWebviewBackward,
          fragmentWebviewForward, fragmentWebviewRefresh, fragmentWebviewToolbar,
          fragmentWebviewWebview);
    }
    // Only reached via break; the exception message carries the full resource name of the missing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
