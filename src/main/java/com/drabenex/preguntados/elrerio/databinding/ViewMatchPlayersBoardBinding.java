/*
 * Binds the in-match players board: a pair of headers for me and opponent, each with its own
 * ConstraintLayout container, background image, avatar, username and score. inflate places the
 * layout's views inside the given parent and passes that parent to bind. bind looks up all ten
 * children by id in constructor order and creates the binding only when each lookup succeeds;
 * otherwise a NullPointerException names the first missing resource. The fields are final and
 * public, so callers read the views directly and the set cannot change after binding.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.elrerio.R;

public final class ViewMatchPlayersBoardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarBraggedView meAvatar;

  @NonNull
  public final ImageView meContainerBackground;

  @NonNull
  public final TextView meScoreText;

  @NonNull
  public final TextView meUsernameText;

  @NonNull
  public final AvatarBraggedView opponentAvatar;

  @NonNull
  public final ImageView opponentContainerBackground;

  @NonNull
  public final TextView opponentScoreText;

  @NonNull
  public final TextView opponentUsernameText;

  /**
   * The containers are looked up by id like every other view, so bind does not require the avatar,
   * text and background views to sit inside them.
   */
  @NonNull
  public final ConstraintLayout roundHeaderMeContainer;

  @NonNull
  public final ConstraintLayout roundHeaderOpponentContainer;

  /**
   * Takes views that are already resolved and performs no lookup or null check, so direct callers
   * must supply present views themselves.
   */
  public ViewMatchPlayersBoardBinding(@NonNull View rootView, @NonNull AvatarBraggedView meAvatar,
      @NonNull ImageView meContainerBackground, @NonNull TextView meScoreText,
      @NonNull TextView meUsernameText, @NonNull AvatarBraggedView opponentAvatar,
      @NonNull ImageView opponentContainerBackground, @NonNull TextView opponentScoreText,
      @NonNull TextView opponentUsernameText,
      @NonNull ConstraintLayout roundHeaderMeContainer,
      @NonNull ConstraintLayout roundHeaderOpponentContainer) {
    this.rootView = rootView;
    this.meAvatar = meAvatar;
    this.meContainerBackground = meContainerBackground;
    this.meScoreText = meScoreText;
    this.meUsernameText = meUsernameText;
    this.opponentAvatar = opponentAvatar;
    this.opponentContainerBackground = opponentContainerBackground;
    this.opponentScoreText = opponentScoreText;
    this.opponentUsernameText = opponentUsernameText;
    this.roundHeaderMeContainer = roundHeaderMeContainer;
    this.roundHeaderOpponentContainer = roundHeaderOpponentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchPlayersBoardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflate makes parent the root: bind receives parent, and getRoot later
    // returns that parent rather than a view from this layout.
    inflater.inflate(R.layout.view_match_players_board, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMatchPlayersBoardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Ten lookups in a fixed order: the me-side views, then the opponent-side views, then both
    // containers. The first failure wins.
    missingId: {
      id = R.id.meAvatar;
      AvatarBraggedView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
        break missingId;
      }

      id = R.id.meContainerBackground;
      ImageView meContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (meContainerBackground == null) {
        break missingId;
      }

      id = R.id.meScoreText;
      TextView meScoreText = ViewBindings.findChildViewById(rootView, id);
      if (meScoreText == null) {
        break missingId;
      }

      id = R.id.meUsernameText;
      TextView meUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (meUsernameText == null) {
        break missingId;
      }

      id = R.id.opponentAvatar;
      AvatarBraggedView opponentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (opponentAvatar == null) {
        break missingId;
      }

      id = R.id.opponentContainerBackground;
      ImageView opponentContainerBackground = ViewBindings.findChildViewById(rootView, id);
      if (opponentContainerBackground == null) {
        break missingId;
      }

      id = R.id.opponentScoreText;
      TextView opponentScoreText = ViewBindings.findChildViewById(rootView, id);
      if (opponentScoreText == null) {
        break missingId;
      }

      id = R.id.opponentUsernameText;
      TextView opponentUsernameText = ViewBindings.findChildViewById(rootView, id);
      if (opponentUsernameText == null) {
        break missingId;
      }

      id = R.id.roundHeaderMeContainer;
      // Any view under this id that is not a ConstraintLayout makes this assignment throw
      // ClassCastException rather than reach the null check.
      ConstraintLayout roundHeaderMeContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundHeaderMeContainer == null) {
        break missingId;
      }

      id = R.id.roundHeaderOpponentContainer;
      ConstraintLayout roundHeaderOpponentContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundHeaderOpponentContainer == null) {
        break missingId;
      }

      return new ViewMatchPlayersBoardBinding(rootView, meAvatar, meContainerBackground,
          meScoreText, meUsernameText, opponentAvatar, opponentContainerBackground,
          opponentScoreText, opponentUsernameText, roundHeaderMeContainer,
          roundHeaderOpponentContainer);
    }
    // Example: if all eight player views resolve but roundHeaderMeContainer does not, id is
    // R.id.roundHeaderMeContainer here and the eight found views are discarded. The check for
    // roundHeaderOpponentContainer never runs, so its absence would go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
