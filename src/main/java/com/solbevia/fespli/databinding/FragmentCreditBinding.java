package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class FragmentCreditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView copyright;

  /**
   * Same object as rootView; bind takes it by casting the root, not by a child lookup.
   */
  @NonNull
  public final ScrollView credit;

  @NonNull
  public final ImageView developerLogo;

  @NonNull
  public final ImageView serviceEyecatch;

  @NonNull
  public final ImageView serviceLogo;

  private FragmentCreditBinding(@NonNull ScrollView rootView, @NonNull TextView copyright,
      @NonNull ScrollView credit, @NonNull ImageView developerLogo,
      @NonNull ImageView serviceEyecatch, @NonNull ImageView serviceLogo) {
    this.rootView = rootView;
    this.copyright = copyright;
    this.credit = credit;
    this.developerLogo = developerLogo;
    this.serviceEyecatch = serviceEyecatch;
    this.serviceLogo = serviceLogo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, as addView is called on it.
    View root = inflater.inflate(R.layout.fragment_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copyright;
      TextView copyright = ViewBindings.findChildViewById(rootView, id);
      if (copyright == null) {
        break missingId;
      }

      ScrollView credit = (ScrollView) rootView;

      id = R.id.developer_logo;
      ImageView developerLogo = ViewBindings.findChildViewById(rootView, id);
      if (developerLogo == null) {
        break missingId;
      }

      id = R.id.service_eyecatch;
      ImageView serviceEyecatch = ViewBindings.findChildViewById(rootView, id);
      if (serviceEyecatch == null) {
        break missingId;
      }

      id = R.id.service_logo;
      ImageView serviceLogo = ViewBindings.findChildViewById(rootView, id);
      if (serviceLogo == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new FragmentCreditBinding((ScrollView) rootView, copyright, credit, developerLogo,
          serviceEyecatch, serviceLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
