/*
 * Holds direct references to the views of the party_invitation_header layout: a LinearLayout root
 * and its description TextView. inflate builds the layout detached, adds it to the parent when
 * asked, then hands the root to bind. bind looks up the description child by id and throws with
 * the resource name if it is absent.
 */
package com.solbevia.fespli.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solbevia.fespli.R;

public final class PartyInvitationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView partyInvitationHeaderDescription;

  private PartyInvitationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView partyInvitationHeaderDescription) {
    this.rootView = rootView;
    this.partyInvitationHeaderDescription = partyInvitationHeaderDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartyInvitationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartyInvitationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout's own root, which bind casts
    // to LinearLayout; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.party_invitation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartyInvitationHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out to the error path below, while success
    // returns from inside it.
    missingId: {
      id = R.id.party_invitation_header_description;
      TextView partyInvitationHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (partyInvitationHeaderDescription == null) {
        break missingId;
      }

      return new PartyInvitationHeaderBinding((LinearLayout) rootView,
          partyInvitationHeaderDescription);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
