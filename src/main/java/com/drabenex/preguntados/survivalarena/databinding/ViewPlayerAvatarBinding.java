/*
 * Binds the player avatar layout's two required children, the bragged avatar view and the skull
 * image, to typed fields. inflate adds the layout under the given parent and binds that parent, so
 * parent itself is the root; bind searches it for each id in turn.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.survivalarena.R;

public final class ViewPlayerAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarBraggedView playerView;

  @NonNull
  public final ImageView skullImage;

  private ViewPlayerAvatarBinding(@NonNull View rootView, @NonNull AvatarBraggedView playerView, @NonNull ImageView skullImage) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.skullImage = skullImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayerAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_player_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayerAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id at the missing view and the
    // exception names it, e.g. skull_image when only the avatar is found.
    missingId: {
      id = R.id.player_view;
      AvatarBraggedView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.skull_image;
      ImageView skullImage = ViewBindings.findChildViewById(rootView, id);
      if (skullImage == null) {
        break missingId;
      }

      return new ViewPlayerAvatarBinding(rootView, playerView, skullImage);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
