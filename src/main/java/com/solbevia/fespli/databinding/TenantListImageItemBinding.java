/*
 * Gives typed access to the views of the tenant list image item: a background image, a card view
 * and a logo image under a FrameLayout root. inflate builds the layout and passes its root to
 * bind. bind finds each view and fails with the resource name of the first one missing.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class TenantListImageItemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so that getRoot can return the narrower type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tenantListImageItemBg;

  @NonNull
  public final CardView tenantListImageItemContainer;

  @NonNull
  public final ImageView tenantListImageItemLogo;

  private TenantListImageItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView tenantListImageItemBg,
      @NonNull CardView tenantListImageItemContainer,
      @NonNull ImageView tenantListImageItemLogo) {
    this.rootView = rootView;
    this.tenantListImageItemBg = tenantListImageItemBg;
    this.tenantListImageItemContainer = tenantListImageItemContainer;
    this.tenantListImageItemLogo = tenantListImageItemLogo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TenantListImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TenantListImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout parameters come from it; attaching is done by
    // hand below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tenant_list_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TenantListImageItemBinding bind(@NonNull View rootView) {
    int id;
    // As each lookup runs, id names the view being sought, so a break leaves the id of the first
    // absent view among bg, container and logo for the message below.
    missingId: {
      id = R.id.tenant_list_image_item_bg;
      ImageView tenantListImageItemBg = ViewBindings.findChildViewById(rootView, id);
      if (tenantListImageItemBg == null) {
        break missingId;
      }

      id = R.id.tenant_list_image_item_container;
      CardView tenantListImageItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (tenantListImageItemContainer == null) {
        break missingId;
      }

      id = R.id.tenant_list_image_item_logo;
      ImageView tenantListImageItemLogo = ViewBindings.findChildViewById(rootView, id);
      if (tenantListImageItemLogo == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A root that is not a FrameLayout
      // therefore fails with ClassCastException rather than the missing-view error.
      return new TenantListImageItemBinding((FrameLayout) rootView, tenantListImageItemBg,
          tenantListImageItemContainer, tenantListImageItemLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
