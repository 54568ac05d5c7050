/*
 * Gives typed access to the avatar and name views of profile_view_left. inflate adds the layout to
 * a caller's parent and passes that parent to bind, so the parent becomes the root. bind resolves
 * both children beneath it and throws a NullPointerException naming the first id it cannot find.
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

public final class ProfileViewLeftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarBraggedView playerAvatar;

  @NonNull
  public final TextView playerName;

  public ProfileViewLeftBinding(@NonNull View rootView, @NonNull AvatarBraggedView playerAvatar,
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
  public static ProfileViewLeftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each search, so a break carries the id just looked for; with the avatar
    // present but no playerName, the message names R.id.playerName.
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

      return new ProfileViewLeftBinding(rootView, playerAvatar, playerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileViewLeftBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, which is why bind is given parent
    // rather than a newly created root.
    inflater.inflate(R.layout.profile_view_left, parent);
    return bind(parent);
  }
}
