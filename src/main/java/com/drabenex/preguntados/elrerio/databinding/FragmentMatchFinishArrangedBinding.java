/*
 * Wraps the view tree of the fragment_match_finish_arranged layout and exposes seven of its views
 * as typed final fields. Both inflate overloads end in bind, and a caller can also hand an already
 * inflated root straight to bind. bind looks up each child by ID and stops at the first absent one
 * with a NullPointerException that names its ID. Otherwise it passes every view to the
 * constructor, so a built instance never holds a null field.
 */
package com.drabenex.preguntados.elrerio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.elrerio.R;
import com.drabenex.preguntados.elrerio.match.presentation.finish.widget.MatchFinishScoreboard;
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardBoardView;
import com.drabenex.preguntados.elrerio.match.presentation.rewards.RewardRaysView;
import com.drabenex.preguntados.styleguide.button.TextButton;

public final class FragmentMatchFinishArrangedBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding object, not a raw view: bind finds the matchFinishClouds view and wraps
   * it with ViewElreRioBackgroundBinding.bind.
   */
  @NonNull
  public final ViewElreRioBackgroundBinding matchFinishClouds;

  @NonNull
  public final TextButton matchFinishCollect;

  @NonNull
  public final TextView matchFinishResultTitle;

  @NonNull
  public final RewardBoardView matchFinishRewardBoard;

  @NonNull
  public final RewardRaysView matchFinishRewardRays;

  /**
   * The same object as rootView, because bind assigns the cast root to both; it is not looked up
   * by ID.
   */
  @NonNull
  public final ConstraintLayout matchFinishRoot;

  @NonNull
  public final MatchFinishScoreboard matchFinishScoreboard;

  public FragmentMatchFinishArrangedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewElreRioBackgroundBinding matchFinishClouds,
      @NonNull TextButton matchFinishCollect, @NonNull TextView matchFinishResultTitle,
      @NonNull RewardBoardView matchFinishRewardBoard,
      @NonNull RewardRaysView matchFinishRewardRays, @NonNull ConstraintLayout matchFinishRoot,
      @NonNull MatchFinishScoreboard matchFinishScoreboard) {
    this.rootView = rootView;
    this.matchFinishClouds = matchFinishClouds;
    this.matchFinishCollect = matchFinishCollect;
    this.matchFinishResultTitle = matchFinishResultTitle;
    this.matchFinishRewardBoard = matchFinishRewardBoard;
    this.matchFinishRewardRays = matchFinishRewardRays;
    this.matchFinishRoot = matchFinishRoot;
    this.matchFinishScoreboard = matchFinishScoreboard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentMatchFinishArrangedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate is always called with attachToRoot false, so parent only supplies
   * layout parameters; attachment, when asked for, happens afterwards through addView.
   * attachToParent true with a null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentMatchFinishArrangedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_finish_arranged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchFinishArrangedBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's ID.
    int id;
    // The lookups run in alphabetical order of the field names, so when several views are absent
    // only the first in that order is reported.
    missingId: {
      id = R.id.matchFinishClouds;
      View matchFinishClouds = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishClouds == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind surfaces here, before the later IDs are checked.
      ViewElreRioBackgroundBinding binding_matchFinishClouds = ViewElreRioBackgroundBinding.bind(matchFinishClouds);

      id = R.id.matchFinishCollect;
      TextButton matchFinishCollect = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishCollect == null) {
        break missingId;
      }

      id = R.id.matchFinishResultTitle;
      TextView matchFinishResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishResultTitle == null) {
        break missingId;
      }

      id = R.id.matchFinishRewardBoard;
      RewardBoardView matchFinishRewardBoard = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishRewardBoard == null) {
        break missingId;
      }

      id = R.id.matchFinishRewardRays;
      RewardRaysView matchFinishRewardRays = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishRewardRays == null) {
        break missingId;
      }

      // The cast comes before the scoreboard lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException even if matchFinishScoreboard is also absent.
      ConstraintLayout matchFinishRoot = (ConstraintLayout) rootView;

      id = R.id.matchFinishScoreboard;
      MatchFinishScoreboard matchFinishScoreboard = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishScoreboard == null) {
        break missingId;
      }

      return new FragmentMatchFinishArrangedBinding((ConstraintLayout) rootView,
          binding_matchFinishClouds, matchFinishCollect, matchFinishResultTitle,
          matchFinishRewardBoard, matchFinishRewardRays, matchFinishRoot, matchFinishScoreboard);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
