/*
 * Binds the view_new_game_versus_opponent layout: an avatar, its container, a name and a status
 * icon. inflate adds the layout into a non-null parent and binds that parent. bind can also be
 * called on an existing view that already holds these children. bind looks the four ids up in
 * order and throws NullPointerException naming the first one missing.
 */
package com.drabenex.preguntados.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.brags.AvatarBraggedView;

public final class ViewNewGameVersusOpponentBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarBraggedView avatar;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView statusIcon;

  public ViewNewGameVersusOpponentBinding(@NonNull View rootView,
      @NonNull AvatarBraggedView avatar, @NonNull ConstraintLayout avatarContainer,
      @NonNull TextView name, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.name = name;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewGameVersusOpponentBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with id set, so the error message below names exactly the view
    // that stopped the binding, for example statusIcon when only that one is absent.
    int id;
    missingId: {
      id = R.id.avatar;
      AvatarBraggedView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ViewNewGameVersusOpponentBinding(rootView, avatar, avatarContainer, name,
          statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewGameVersusOpponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches to parent because parent is non-null, so the returned view
    // is not used here and bind searches the parent's subtree instead.
    inflater.inflate(R.layout.view_new_game_versus_opponent, parent);
    return bind(parent);
  }
}
