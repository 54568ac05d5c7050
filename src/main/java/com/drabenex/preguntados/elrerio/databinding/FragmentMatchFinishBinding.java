/*
 * Binds the fragment_match_finish layout to typed final fields for the clouds background, collect
 * button, result title, reward board, reward rays, scoreboard and root. A caller gets an instance
 * from either inflate overload, which inflates and then calls bind, or by passing an existing root
 * to bind. bind resolves the children by ID one after another and either builds the object with
 * every field non-null or throws a NullPointerException naming the first ID it could not find.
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

public final class FragmentMatchFinishBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after a cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view with ID matchFinishClouds, giving access to the views
   * inside that subtree.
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
   * Aliases the root: bind passes the same cast root for this field and for rootView.
   */
  @NonNull
  public final ConstraintLayout matchFinishRoot;

  @NonNull
  public final MatchFinishScoreboard matchFinishScoreboard;

  public FragmentMatchFinishBinding(@NonNull ConstraintLayout rootView,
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
   * Shorthand for inflating with a null parent and no attachment.
   */
  @NonNull
  public static FragmentMatchFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached, with parent used only for layout parameters, and is
   * added to parent afterwards only when attachToParent is true. That path needs a non-null
   * parent, or addView throws.
   */
  @NonNull
  public static FragmentMatchFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_match_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchFinishBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id set to that view's ID.
    int id;
    // A break skips the return and falls through to the throw below; a normal run leaves through
    // the return and never reaches it.
    missingId: {
      id = R.id.matchFinishClouds;
      View matchFinishClouds = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishClouds == null) {
        break missingId;
      }
      // The raw view is wrapped at once, so the field keeps the nested binding and the plain View
      // is not stored.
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

      // Throws ClassCastException here if the root is not a ConstraintLayout; this happens before
      // matchFinishScoreboard is checked.
      ConstraintLayout matchFinishRoot = (ConstraintLayout) rootView;

      id = R.id.matchFinishScoreboard;
      MatchFinishScoreboard matchFinishScoreboard = ViewBindings.findChildViewById(rootView, id);
      if (matchFinishScoreboard == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView parameter; both arguments are the same
      // object.
      return new FragmentMatchFinishBinding((ConstraintLayout) rootView, binding_matchFinishClouds,
          matchFinishCollect, matchFinishResultTitle, matchFinishRewardBoard, matchFinishRewardRays,
          matchFinishRoot, matchFinishScoreboard);
    }
    // id still holds the value set just before the failed lookup. For example, if the reward board
    // is absent, the message names R.id.matchFinishRewardBoard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
