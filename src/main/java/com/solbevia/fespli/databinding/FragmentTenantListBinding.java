/*
 * Binds the tenant-list layout by finding its views directly, without data-binding variables. The
 * root FrameLayout doubles as the container, and the recycler view is looked up by id. Both
 * inflate forms end in bind, which throws if the recycler view is missing.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentTenantListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tenantListContainer;

  @NonNull
  public final RecyclerView tenantListRecyclerView;

  private FragmentTenantListBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tenantListContainer, @NonNull RecyclerView tenantListRecyclerView) {
    this.rootView = rootView;
    this.tenantListContainer = tenantListContainer;
    this.tenantListRecyclerView = tenantListRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTenantListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTenantListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false and added afterwards, so the inflated root is what
    // gets bound; with attachToParent true, a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tenant_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTenantListBinding bind(@NonNull View rootView) {
    // The root itself is the container, so the same view is stored twice, as rootView and as
    // tenantListContainer.
    FrameLayout tenantListContainer = (FrameLayout) rootView;

    int id;
    // Leaving the labeled block by break skips the return and reaches the throw, whose message
    // carries the resource name of the id that was not found.
    missingId: {
      id = R.id.tenant_list_recycler_view;
      RecyclerView tenantListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tenantListRecyclerView == null) {
        break missingId;
      }

      return new FragmentTenantListBinding((FrameLayout) rootView, tenantListContainer,
          tenantListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
