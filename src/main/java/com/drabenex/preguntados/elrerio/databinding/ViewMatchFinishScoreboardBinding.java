/*
 * Binds the end-of-match scoreboard: an avatar, username, score and winner badge for each of two
 * sides, me and opponent, plus a versus image. inflate adds the layout's views into the given
 * parent and hands that parent to bind. bind resolves all nine child views by id in constructor
 * order and builds the binding only when every one is found. A missing view aborts with a
 * NullPointerException naming its resource, and the parent stays the root of the binding.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.elrerio.R;

public final class ViewMatchFinishScoreboardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarBraggedView meAvatar;

  @NonNull
  public final TextView meScoreText;

  @NonNull
  public final TextView meUsernameText;

  @NonNull
  public final ImageView meWinnerBadge;

  @NonNull
  public final AvatarBraggedView opponentAvatar;

  @NonNull
  public final TextView opponentScoreText;

  @NonNull
  public final TextView opponentUsernameText;

  @NonNull
  public final ImageView opponentWinnerBadge;

  @NonNull
  public final ImageView vsImage;

  /**
   * Stores the views as given without checking them; bind is the path that makes sure each one is
   * present.
   */
  public ViewMatchFinishScoreboardBinding(@NonNull View rootView,
      @NonNull AvatarBraggedView meAvatar, @NonNull TextView meScoreText,
      @NonNull TextView meUsernameText, @NonNull ImageView meWinnerBadge,
      @NonNull AvatarBraggedView opponentAvatar, @NonNull TextView opponentScoreText,
      @NonNull TextView opponentUsernameText, @NonNull ImageView opponentWinnerBadge,
      @NonNull ImageView vsImage) {
    this.rootView = rootView;
    this.meAvatar = meAvatar;
    this.meScoreText = meScoreText;
    this.meUsernameText = meUsernameText;
    this.meWinnerBadge = meWinnerBadge;
    this.opponentAvatar = opponentAvatar;
    this.opponentScoreText = opponentScoreText;
    this.opponentUsernameText = opponentUsernameText;
    this.opponentWinnerBadge = opponentWinnerBadge;
    this.vsImage = vsImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchFinishScoreboardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached here before bind runs, so if an id is missing they stay added to
    // parent even though the exception is thrown.
    inflater.inflate(R.layout.view_match_finish_scoreboard, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMatchFinishScoreboardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the same order as the constructor's parameters. When several ids are missing,
    // only the first one in this order is reported.
    missingId: {
      id = R.id.meAvatar;
      // If the view under this id has another type, this assignment throws ClassCastException
      // instead of reaching the null check.
      AvatarBraggedView meAvatar = ViewBindings.findChildViewById(rootView, id);
      if (meAvatar == null) {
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

      id = R.id.meWinnerBadge;
      ImageView meWinnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (meWinnerBadge == null) {
        break missingId;
      }

      id = R.id.opponentAvatar;
      AvatarBraggedView opponentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (opponentAvatar == null) {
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

      id = R.id.opponentWinnerBadge;
      ImageView opponentWinnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (opponentWinnerBadge == null) {
        break missingId;
      }

      id = R.id.vsImage;
      ImageView vsImage = ViewBindings.findChildViewById(rootView, id);
      if (vsImage == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null, so every field of the binding is
      // filled.
      return new ViewMatchFinishScoreboardBinding(rootView, meAvatar, meScoreText, meUsernameText,
          meWinnerBadge, opponentAvatar, opponentScoreText, opponentUsernameText,
          opponentWinnerBadge, vsImage);
    }
    // Example: if meAvatar, meScoreText and meUsernameText are found but meWinnerBadge is not, id
    // still holds R.id.meWinnerBadge. The three found views are dropped, and the message ends with
    // that resource name in package:id/meWinnerBadge form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
