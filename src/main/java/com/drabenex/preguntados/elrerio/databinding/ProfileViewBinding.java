/*
 * Binds the profile_view layout, which has a player avatar and a name, in a different way from the
 * other bindings. inflate always needs a parent, inflates the layout into it and then binds the
 * parent itself as the root. bind finds both children by ID and throws a NullPointerException
 * naming the first one absent.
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

public final class ProfileViewBinding implements ViewBinding {
  /**
   * A plain View, not a ConstraintLayout. After inflate it is the parent passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarBraggedView playerAvatar;

  @NonNull
  public final TextView playerName;

  public ProfileViewBinding(@NonNull View rootView, @NonNull AvatarBraggedView playerAvatar,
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
  public static ProfileViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block null at runtime, so this explicit check fails early with a
    // clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so parent must accept it
    // as a child.
    inflater.inflate(R.layout.profile_view, parent);
    // The parent is bound as the root, so playerAvatar and playerName are found among the children
    // of parent.
    return bind(parent);
  }

  @NonNull
  public static ProfileViewBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's ID.
    int id;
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

      // rootView is stored as given, with no cast, so any View that contains both IDs can be
      // bound.
      return new ProfileViewBinding(rootView, playerAvatar, playerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
