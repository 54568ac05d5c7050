/*
 * Binds the view_new_game_versus layout: names, avatars and containers for a left and a right
 * player, plus two images. inflate adds the layout's views into the given parent through the
 * two-argument LayoutInflater call, which attaches when the parent is non-null. It then binds that
 * parent, so the parent becomes getRoot(). bind resolves the eight child ids in a fixed order and
 * stops at the first one it cannot find.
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

public final class ViewNewGameVersusBinding implements ViewBinding {

  /**
   * For bindings made by inflate this is the caller's parent, not a view created by the inflation;
   * bind does not cast it, so any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftName;

  @NonNull
  public final AvatarBraggedView leftPlayer;

  @NonNull
  public final ConstraintLayout leftPlayerContainer;

  @NonNull
  public final ImageView randomImage;

  @NonNull
  public final TextView rightName;

  @NonNull
  public final AvatarBraggedView rightPlayer;

  @NonNull
  public final ConstraintLayout rightPlayerContainer;

  @NonNull
  public final ImageView versusView;

  public ViewNewGameVersusBinding(@NonNull View rootView, @NonNull TextView leftName,
      @NonNull AvatarBraggedView leftPlayer, @NonNull ConstraintLayout leftPlayerContainer,
      @NonNull ImageView randomImage, @NonNull TextView rightName,
      @NonNull AvatarBraggedView rightPlayer, @NonNull ConstraintLayout rightPlayerContainer,
      @NonNull ImageView versusView) {
    this.rootView = rootView;
    this.leftName = leftName;
    this.leftPlayer = leftPlayer;
    this.leftPlayerContainer = leftPlayerContainer;
    this.randomImage = randomImage;
    this.rightName = rightName;
    this.rightPlayer = rightPlayer;
    this.rightPlayerContainer = rightPlayerContainer;
    this.versusView = versusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewGameVersusBinding bind(@NonNull View rootView) {
    // After the labelled block breaks, id still holds the first id not found. For example, with
    // leftName and leftPlayer present but leftPlayerContainer absent, it names
    // leftPlayerContainer, and the later five ids are never looked up.
    int id;
    missingId: {
      id = R.id.leftName;
      TextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.leftPlayer;
      AvatarBraggedView leftPlayer = ViewBindings.findChildViewById(rootView, id);
      if (leftPlayer == null) {
        break missingId;
      }

      id = R.id.leftPlayerContainer;
      ConstraintLayout leftPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftPlayerContainer == null) {
        break missingId;
      }

      id = R.id.randomImage;
      ImageView randomImage = ViewBindings.findChildViewById(rootView, id);
      if (randomImage == null) {
        break missingId;
      }

      id = R.id.rightName;
      TextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.rightPlayer;
      AvatarBraggedView rightPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rightPlayer == null) {
        break missingId;
      }

      id = R.id.rightPlayerContainer;
      ConstraintLayout rightPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightPlayerContainer == null) {
        break missingId;
      }

      id = R.id.versusView;
      ImageView versusView = ViewBindings.findChildViewById(rootView, id);
      if (versusView == null) {
        break missingId;
      }

      return new ViewNewGameVersusBinding(rootView, leftName, leftPlayer, leftPlayerContainer,
          randomImage, rightName, rightPlayer, rightPlayerContainer, versusView);
    }
    // getResourceName resolves the id to its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewNewGameVersusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked although the parameter is @NonNull, because both the inflation into parent and the
    // later lookups rely on it; a null fails fast with the name parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.view_new_game_versus, parent);
    return bind(parent);
  }
}
