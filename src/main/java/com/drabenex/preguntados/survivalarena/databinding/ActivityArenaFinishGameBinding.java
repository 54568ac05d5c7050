/*
 * Gives typed access to the views of the arena finish-game layout, so callers need no lookups by
 * id. inflate builds the layout and passes its root to bind. bind looks up each required view in
 * turn and either returns a binding that holds all of them or throws, naming the first id that was
 * not found. bind casts the root to LinearLayout, so the layout's root element must be one.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.survivalarena.R;
import com.drabenex.preguntados.survivalarena.presentation.finish.rewards.RewardsView;

/**
 * Every field is final and set once by the private constructor, so any binding that exists holds
 * all seven views.
 */
public final class ActivityArenaFinishGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final AvatarBraggedView playerAvatarView;

  @NonNull
  public final TextView positionTextView;

  @NonNull
  public final RewardsView rewardsView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleLoseTextView;

  @NonNull
  public final TextView titleTextView;

  private ActivityArenaFinishGameBinding(@NonNull LinearLayout rootView, @NonNull Button continueButton, @NonNull AvatarBraggedView playerAvatarView, @NonNull TextView positionTextView, @NonNull RewardsView rewardsView, @NonNull TextView subtitleTextView, @NonNull TextView titleLoseTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.playerAvatarView = playerAvatarView;
    this.positionTextView = positionTextView;
    this.rewardsView = rewardsView;
    this.subtitleTextView = subtitleTextView;
    this.titleLoseTextView = titleLoseTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArenaFinishGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArenaFinishGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and the root is added by hand. This keeps root as
    // the inflated view instead of the parent, which inflate returns when it attaches. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_arena_finish_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArenaFinishGameBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // The labelled block lets each failed lookup jump straight to the error below and skip the
    // construction.
    missingId: {
      id = R.id.continue_button;
      // A null result means that no view with this id exists under the root.
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.player_avatar_view;
      AvatarBraggedView playerAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (playerAvatarView == null) {
        break missingId;
      }

      id = R.id.position_text_view;
      TextView positionTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionTextView == null) {
        break missingId;
      }

      id = R.id.rewards_view;
      RewardsView rewardsView = ViewBindings.findChildViewById(rootView, id);
      if (rewardsView == null) {
        break missingId;
      }

      id = R.id.subtitle_text_view;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.title_lose_text_view;
      TextView titleLoseTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleLoseTextView == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a LinearLayout; any other class throws
      // ClassCastException.
      return new ActivityArenaFinishGameBinding((LinearLayout) rootView, continueButton, playerAvatarView, positionTextView, rewardsView, subtitleTextView, titleLoseTextView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name of the id, so the message
    // identifies the exact view that is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
