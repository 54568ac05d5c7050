/*
 * Gives typed access to the views of the survival arena lobby layout. Either of the two inflate
 * methods builds the layout; bind then collects the seven required views, or it throws
 * NullPointerException naming the first one absent. The root of the layout must be a
 * ConstraintLayout, because bind casts it to one.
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
import com.drabenex.preguntados.survivalarena.R;
import com.drabenex.preguntados.survivalarena.presentation.finish.rewards.RewardsView;
import com.drabenex.preguntados.widgets.design.ClockView;

/**
 * Fields are final and assigned only in the private constructor, so a binding is never partly
 * filled.
 */
public final class ActivitySurvivalArenaLobbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button arenaLobbyCloseButton;

  @NonNull
  public final Button arenaLobbyInfoButton;

  @NonNull
  public final FrameLayout attemptsContainer;

  @NonNull
  public final ClockView clock;

  @NonNull
  public final TextView playersAmount;

  @NonNull
  public final RewardsView rewards;

  @NonNull
  public final Button rewardsInfoButton;

  private ActivitySurvivalArenaLobbyBinding(@NonNull ConstraintLayout rootView, @NonNull Button arenaLobbyCloseButton, @NonNull Button arenaLobbyInfoButton, @NonNull FrameLayout attemptsContainer, @NonNull ClockView clock, @NonNull TextView playersAmount, @NonNull RewardsView rewards, @NonNull Button rewardsInfoButton) {
    this.rootView = rootView;
    this.arenaLobbyCloseButton = arenaLobbyCloseButton;
    this.arenaLobbyInfoButton = arenaLobbyInfoButton;
    this.attemptsContainer = attemptsContainer;
    this.clock = clock;
    this.playersAmount = playersAmount;
    this.rewards = rewards;
    this.rewardsInfoButton = rewardsInfoButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurvivalArenaLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurvivalArenaLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and the root is attached by hand below, so root is the
    // inflated view and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_survival_arena_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurvivalArenaLobbyBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it holds the id that failed.
    int id;
    // A break from this block skips the construction and falls through to the error.
    missingId: {
      id = R.id.arena_lobby_close_button;
      // Lookups run in field order, so when several views are missing, only the first missing one
      // in this order is reported.
      Button arenaLobbyCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (arenaLobbyCloseButton == null) {
        break missingId;
      }

      id = R.id.arena_lobby_info_button;
      Button arenaLobbyInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (arenaLobbyInfoButton == null) {
        break missingId;
      }

      id = R.id.attempts_container;
      // A view of another class under this id would fail with ClassCastException at this
      // assignment, not with the missing-view error.
      FrameLayout attemptsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attemptsContainer == null) {
        break missingId;
      }

      id = R.id.clock;
      ClockView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.players_amount;
      TextView playersAmount = ViewBindings.findChildViewById(rootView, id);
      if (playersAmount == null) {
        break missingId;
      }

      id = R.id.rewards;
      RewardsView rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = R.id.rewards_info_button;
      Button rewardsInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (rewardsInfoButton == null) {
        break missingId;
      }

      // The cast succeeds only if the root view is a ConstraintLayout.
      return new ActivitySurvivalArenaLobbyBinding((ConstraintLayout) rootView, arenaLobbyCloseButton, arenaLobbyInfoButton, attemptsContainer, clock, playersAmount, rewards, rewardsInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name gives the full package:type/entry form of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
