/*
 * Gives typed access to the avatar and name views of profile_view_right, using the same
 * playerAvatar and playerName ids as the left profile binding but a different layout. The layout
 * is inflated into a caller's parent, and bind then searches that parent, so the parent is the
 * root. A missing child ends in a NullPointerException naming its id.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.elrerio.R;

public final class ProfileViewRightBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarBraggedView playerAvatar;

  @NonNull
  public final TextView playerName;

  public ProfileViewRightBinding(@NonNull View rootView, @NonNull AvatarBraggedView playerAvatar,
      @NonNull TextView playerName) {
    this.rootView = rootView;
    this.playerAvatar = playerAvatar;
    this.playerName = playerName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileViewRightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Only the first missing id is reported: if both views are absent, id still holds
    // R.id.playerAvatar when the block is left.
    missingId: {
      id = R.id.playerAvatar;
      AvatarBraggedView playerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatar == null) {
        break missingId;
      }

      id = R.id.playerName;
      TextView playerName = ViewBindings.findChildViewById(rootView, id);
      if (playerName == null) {
        break missingId;
      }

      return new ProfileViewRightBinding(rootView, playerAvatar, playerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileViewRightBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check rejects a null parent before inflate
    // runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.profile_view_right, parent);
    return bind(parent);
  }
}
