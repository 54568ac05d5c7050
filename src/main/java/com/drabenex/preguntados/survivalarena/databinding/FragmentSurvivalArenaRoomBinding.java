/*
 * Gives typed access to the views of the survival arena room fragment layout. The inflate methods
 * build the layout and pass its root to bind. bind looks up nine required views in a fixed order;
 * it returns a complete binding or throws NullPointerException for the first id it cannot find.
 * Because the root is cast to ConstraintLayout, the layout must use one as its root.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.brags.AvatarBraggedView;
import com.drabenex.preguntados.survivalarena.R;

/**
 * Each view field is final and set once by the private constructor, so a binding always holds all
 * nine views.
 */
public final class FragmentSurvivalArenaRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonCloseContainer;

  @NonNull
  public final LottieAnimationView countdownAnimation;

  @NonNull
  public final FrameLayout countdownView;

  @NonNull
  public final AvatarBraggedView currentPlayerView;

  @NonNull
  public final TextView playersCount;

  @NonNull
  public final FrameLayout roomEliminatedPlayersContainer;

  /**
   * Typed as a plain View, so the lookup below accepts any view class with this id.
   */
  @NonNull
  public final View shadowBackground;

  @NonNull
  public final TextView survivorsLabel;

  @NonNull
  public final TextView totalPlayersCount;

  private FragmentSurvivalArenaRoomBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCloseContainer, @NonNull LottieAnimationView countdownAnimation, @NonNull FrameLayout countdownView, @NonNull AvatarBraggedView currentPlayerView, @NonNull TextView playersCount, @NonNull FrameLayout roomEliminatedPlayersContainer, @NonNull View shadowBackground, @NonNull TextView survivorsLabel, @NonNull TextView totalPlayersCount) {
    this.rootView = rootView;
    this.buttonCloseContainer = buttonCloseContainer;
    this.countdownAnimation = countdownAnimation;
    this.countdownView = countdownView;
    this.currentPlayerView = currentPlayerView;
    this.playersCount = playersCount;
    this.roomEliminatedPlayersContainer = roomEliminatedPlayersContainer;
    this.shadowBackground = shadowBackground;
    this.survivorsLabel = survivorsLabel;
    this.totalPlayersCount = totalPlayersCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurvivalArenaRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurvivalArenaRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, and the root is added by hand afterwards, so root stays the
    // inflated view rather than the parent returned when attaching. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_survival_arena_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurvivalArenaRoomBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error after the block can name exactly the view that
    // failed.
    int id;
    // Any failed lookup breaks out of this block, skipping construction and reaching the throw
    // below.
    missingId: {
      id = R.id.button_close_container;
      // The lookup searches only the views under the root; a null means the layout lacks this id.
      Button buttonCloseContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseContainer == null) {
        break missingId;
      }

      id = R.id.countdown_animation;
      // Besides a missing view, a view of the wrong class under this id fails here with
      // ClassCastException, before any missing-id check.
      LottieAnimationView countdownAnimation = ViewBindings.findChildViewById(rootView, id);
      if (countdownAnimation == null) {
        break missingId;
      }

      id = R.id.countdown_view;
      FrameLayout countdownView = ViewBindings.findChildViewById(rootView, id);
      if (countdownView == null) {
        break missingId;
      }

      id = R.id.current_player_view;
      AvatarBraggedView currentPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (currentPlayerView == null) {
        break missingId;
      }

      id = R.id.players_count;
      TextView playersCount = ViewBindings.findChildViewById(rootView, id);
      if (playersCount == null) {
        break missingId;
      }

      id = R.id.room_eliminated_players_container;
      FrameLayout roomEliminatedPlayersContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomEliminatedPlayersContainer == null) {
        break missingId;
      }

      id = R.id.shadow_background;
      // Because the local variable is a plain View, any element with this id passes, whatever its
      // class.
      View shadowBackground = ViewBindings.findChildViewById(rootView, id);
      if (shadowBackground == null) {
        break missingId;
      }

      id = R.id.survivors_label;
      TextView survivorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (survivorsLabel == null) {
        break missingId;
      }

      id = R.id.total_players_count;
      TextView totalPlayersCount = ViewBindings.findChildViewById(rootView, id);
      if (totalPlayersCount == null) {
        break missingId;
      }

      // The root must be the ConstraintLayout itself; any other root class throws
      // ClassCastException here.
      return new FragmentSurvivalArenaRoomBinding((ConstraintLayout) rootView, buttonCloseContainer, countdownAnimation, countdownView, currentPlayerView, playersCount, roomEliminatedPlayersContainer, shadowBackground, survivorsLabel, totalPlayersCount);
    }
    // Reached only through a break, so id is the first required view that was not found. For
    // example, if both the countdown animation and the survivors label are absent, only the
    // countdown animation is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
