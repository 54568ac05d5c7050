/*
 * Binds the room players container layout: nine player avatar views, plus the spacers and
 * ConstraintLayout guidelines that position them. inflate attaches the layout to a parent the
 * caller supplies and binds that parent, so getRoot returns the parent. bind performs twenty-four
 * id lookups in a fixed order (spacers first, then guidelines, then avatars 1 to 9) and passes the
 * results to the constructor by position. One absent view aborts the whole binding with a
 * NullPointerException naming that view's resource, so the layout must define every one of these
 * ids.
 */
package com.drabenex.preguntados.survivalarena.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.survivalarena.R;
import com.drabenex.preguntados.survivalarena.presentation.game.status.PlayerAvatar;

public final class SurvivalArenaRoomPlayersContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Space draws nothing and only takes up room in the layout; it is exposed here like any other
   * bound view.
   */
  @NonNull
  public final Space arenaSpaceOpponentsLeft1;

  @NonNull
  public final Space arenaSpaceOpponentsTop3;

  /**
   * Guidelines are invisible ConstraintLayout helpers that other views are constrained against, so
   * moving one through these references moves every view tied to it.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEnd2;

  @NonNull
  public final Guideline guidelineMid;

  @NonNull
  public final Guideline guidelineOpponentsContainerLeft1;

  /**
   * The unsuffixed field maps to guideline_top_opponents_container; its numbered siblings run from
   * 2 to 9, and there is no id ending in 1.
   */
  @NonNull
  public final Guideline guidelineTopOpponentsContainer;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer2;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer3;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer4;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer5;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer6;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer7;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer8;

  @NonNull
  public final Guideline guidelineTopOpponentsContainer9;

  /**
   * The avatars are nine separate fields rather than an array, so code that handles them as a list
   * has to collect playerView1 through playerView9 itself.
   */
  @NonNull
  public final PlayerAvatar playerView1;

  @NonNull
  public final PlayerAvatar playerView2;

  @NonNull
  public final PlayerAvatar playerView3;

  @NonNull
  public final PlayerAvatar playerView4;

  @NonNull
  public final PlayerAvatar playerView5;

  @NonNull
  public final PlayerAvatar playerView6;

  @NonNull
  public final PlayerAvatar playerView7;

  @NonNull
  public final PlayerAvatar playerView8;

  @NonNull
  public final PlayerAvatar playerView9;

  /**
   * Takes twenty-five positional arguments, many of the same type. Swapping two Guideline or two
   * PlayerAvatar arguments still compiles but ties fields to the wrong views, so any caller other
   * than bind must follow this order exactly.
   */
  public SurvivalArenaRoomPlayersContainerBinding(@NonNull View rootView,
      @NonNull Space arenaSpaceOpponentsLeft1, @NonNull Space arenaSpaceOpponentsTop3,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineEnd2,
      @NonNull Guideline guidelineMid, @NonNull Guideline guidelineOpponentsContainerLeft1,
      @NonNull Guideline guidelineTopOpponentsContainer,
      @NonNull Guideline guidelineTopOpponentsContainer2,
      @NonNull Guideline guidelineTopOpponentsContainer3,
      @NonNull Guideline guidelineTopOpponentsContainer4,
      @NonNull Guideline guidelineTopOpponentsContainer5,
      @NonNull Guideline guidelineTopOpponentsContainer6,
      @NonNull Guideline guidelineTopOpponentsContainer7,
      @NonNull Guideline guidelineTopOpponentsContainer8,
      @NonNull Guideline guidelineTopOpponentsContainer9, @NonNull PlayerAvatar playerView1,
      @NonNull PlayerAvatar playerView2, @NonNull PlayerAvatar playerView3,
      @NonNull PlayerAvatar playerView4, @NonNull PlayerAvatar playerView5,
      @NonNull PlayerAvatar playerView6, @NonNull PlayerAvatar playerView7,
      @NonNull PlayerAvatar playerView8, @NonNull PlayerAvatar playerView9) {
    // No null checks are made here; only bind ensures that each argument was actually found.
    this.rootView = rootView;
    this.arenaSpaceOpponentsLeft1 = arenaSpaceOpponentsLeft1;
    this.arenaSpaceOpponentsTop3 = arenaSpaceOpponentsTop3;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEnd2 = guidelineEnd2;
    this.guidelineMid = guidelineMid;
    this.guidelineOpponentsContainerLeft1 = guidelineOpponentsContainerLeft1;
    this.guidelineTopOpponentsContainer = guidelineTopOpponentsContainer;
    this.guidelineTopOpponentsContainer2 = guidelineTopOpponentsContainer2;
    this.guidelineTopOpponentsContainer3 = guidelineTopOpponentsContainer3;
    this.guidelineTopOpponentsContainer4 = guidelineTopOpponentsContainer4;
    this.guidelineTopOpponentsContainer5 = guidelineTopOpponentsContainer5;
    this.guidelineTopOpponentsContainer6 = guidelineTopOpponentsContainer6;
    this.guidelineTopOpponentsContainer7 = guidelineTopOpponentsContainer7;
    this.guidelineTopOpponentsContainer8 = guidelineTopOpponentsContainer8;
    this.guidelineTopOpponentsContainer9 = guidelineTopOpponentsContainer9;
    this.playerView1 = playerView1;
    this.playerView2 = playerView2;
    this.playerView3 = playerView3;
    this.playerView4 = playerView4;
    this.playerView5 = playerView5;
    this.playerView6 = playerView6;
    this.playerView7 = playerView7;
    this.playerView8 = playerView8;
    this.playerView9 = playerView9;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SurvivalArenaRoomPlayersContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check turns a null parent into an
    // immediate exception that names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the bind(parent) call
    // below searches the views just added.
    inflater.inflate(R.layout.survival_arena_room_players_container, parent);
    return bind(parent);
  }

  @NonNull
  public static SurvivalArenaRoomPlayersContainerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id survives the break and can be reported
    // after it.
    int id;
    missingId: {
      // Lookups run top to bottom and stop at the first null; a view later in this chain is only
      // searched for once every earlier one has been found.
      id = R.id.arena_space_opponents_left_1;
      Space arenaSpaceOpponentsLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (arenaSpaceOpponentsLeft1 == null) {
        break missingId;
      }

      id = R.id.arena_space_opponents_top_3;
      Space arenaSpaceOpponentsTop3 = ViewBindings.findChildViewById(rootView, id);
      if (arenaSpaceOpponentsTop3 == null) {
        break missingId;
      }

      // The guideline lookups follow the two spacers, so a layout missing both a spacer and a
      // guideline reports the spacer.
      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_end_2;
      Guideline guidelineEnd2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd2 == null) {
        break missingId;
      }

      id = R.id.guideline_mid;
      Guideline guidelineMid = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMid == null) {
        break missingId;
      }

      id = R.id.guideline_opponents_container_left_1;
      Guideline guidelineOpponentsContainerLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineOpponentsContainerLeft1 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container;
      Guideline guidelineTopOpponentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_2;
      Guideline guidelineTopOpponentsContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer2 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_3;
      Guideline guidelineTopOpponentsContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer3 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_4;
      Guideline guidelineTopOpponentsContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer4 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_5;
      Guideline guidelineTopOpponentsContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer5 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_6;
      Guideline guidelineTopOpponentsContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer6 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_7;
      Guideline guidelineTopOpponentsContainer7 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer7 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_8;
      Guideline guidelineTopOpponentsContainer8 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer8 == null) {
        break missingId;
      }

      id = R.id.guideline_top_opponents_container_9;
      Guideline guidelineTopOpponentsContainer9 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTopOpponentsContainer9 == null) {
        break missingId;
      }

      // The avatars are resolved last, so a layout missing both a guideline and an avatar reports
      // the guideline.
      id = R.id.player_view_1;
      PlayerAvatar playerView1 = ViewBindings.findChildViewById(rootView, id);
      if (playerView1 == null) {
        break missingId;
      }

      id = R.id.player_view_2;
      PlayerAvatar playerView2 = ViewBindings.findChildViewById(rootView, id);
      if (playerView2 == null) {
        break missingId;
      }

      id = R.id.player_view_3;
      PlayerAvatar playerView3 = ViewBindings.findChildViewById(rootView, id);
      if (playerView3 == null) {
        break missingId;
      }

      id = R.id.player_view_4;
      PlayerAvatar playerView4 = ViewBindings.findChildViewById(rootView, id);
      if (playerView4 == null) {
        break missingId;
      }

      id = R.id.player_view_5;
      PlayerAvatar playerView5 = ViewBindings.findChildViewById(rootView, id);
      if (playerView5 == null) {
        break missingId;
      }

      id = R.id.player_view_6;
      PlayerAvatar playerView6 = ViewBindings.findChildViewById(rootView, id);
      if (playerView6 == null) {
        break missingId;
      }

      id = R.id.player_view_7;
      PlayerAvatar playerView7 = ViewBindings.findChildViewById(rootView, id);
      if (playerView7 == null) {
        break missingId;
      }

      id = R.id.player_view_8;
      PlayerAvatar playerView8 = ViewBindings.findChildViewById(rootView, id);
      if (playerView8 == null) {
        break missingId;
      }

      // If this lookup fails, all twenty-three earlier ones have succeeded and id is
      // R.id.player_view_9, so the message reads "Missing required view with ID: " followed by
      // that id's resource name.
      id = R.id.player_view_9;
      PlayerAvatar playerView9 = ViewBindings.findChildViewById(rootView, id);
      if (playerView9 == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list; the compiler cannot catch a
      // swap between values of the same type.
      return new SurvivalArenaRoomPlayersContainerBinding(rootView, arenaSpaceOpponentsLeft1,
          arenaSpaceOpponentsTop3, guidelineEnd, guidelineEnd2, guidelineMid,
          guidelineOpponentsContainerLeft1, guidelineTopOpponentsContainer,
          guidelineTopOpponentsContainer2, guidelineTopOpponentsContainer3,
          guidelineTopOpponentsContainer4, guidelineTopOpponentsContainer5,
          guidelineTopOpponentsContainer6, guidelineTopOpponentsContainer7,
          guidelineTopOpponentsContainer8, guidelineTopOpponentsContainer9, playerView1, playerView2,
          playerView3, playerView4, playerView5, playerView6, playerView7, playerView8,
          playerView9);
    }
    // getResourceName gives the package:type/entry form of the id, which names the layout element
    // instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException; only the message text says which id was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
