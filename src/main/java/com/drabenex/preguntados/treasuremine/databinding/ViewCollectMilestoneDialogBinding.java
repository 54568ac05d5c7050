/*
 * Binds the view_collect_milestone_dialog layout, resolving five typed children under a
 * ConstraintLayout root. The inflate overloads inflate detached and then call bind, and bind is
 * also called by ViewCollectMilestoneContainerBinding on its reward_view child, so one lookup
 * routine serves both the standalone and the nested case.
 */
package com.drabenex.preguntados.treasuremine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabenex.preguntados.styleguide.button.TextButton;
import com.drabenex.preguntados.treasuremine.R;
import com.drabenex.preguntados.treasuremine.presentation.rewards.RewardBoxView;
import com.drabenex.tools.widget.CustomFontTextView;

public final class ViewCollectMilestoneDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView chestCollectRewardIcon;

  @NonNull
  public final TextButton ladderCollectButton;

  @NonNull
  public final ImageView ladderCollectRewardIcon;

  @NonNull
  public final CustomFontTextView ladderRewardTitle;

  @NonNull
  public final RewardBoxView ladderRewardsBar;

  /**
   * Stores references unchecked; bind is the path that verifies each one was found before calling
   * this.
   */
  public ViewCollectMilestoneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chestCollectRewardIcon, @NonNull TextButton ladderCollectButton,
      @NonNull ImageView ladderCollectRewardIcon, @NonNull CustomFontTextView ladderRewardTitle,
      @NonNull RewardBoxView ladderRewardsBar) {
    this.rootView = rootView;
    this.chestCollectRewardIcon = chestCollectRewardIcon;
    this.ladderCollectButton = ladderCollectButton;
    this.ladderCollectRewardIcon = ladderCollectRewardIcon;
    this.ladderRewardTitle = ladderRewardTitle;
    this.ladderRewardsBar = ladderRewardsBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectMilestoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no container to produce layout params
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectMilestoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with the parent used only for layout params; addView attaches when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_collect_milestone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectMilestoneDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the failing child; when bound
    // from the container with ladderCollectButton absent, the message names ladderCollectButton
    // and the icon, title and bar after it are not searched.
    missingId: {
      id = R.id.chestCollectRewardIcon;
      ImageView chestCollectRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (chestCollectRewardIcon == null) {
        break missingId;
      }

      id = R.id.ladderCollectButton;
      TextButton ladderCollectButton = ViewBindings.findChildViewById(rootView, id);
      if (ladderCollectButton == null) {
        break missingId;
      }

      id = R.id.ladderCollectRewardIcon;
      ImageView ladderCollectRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ladderCollectRewardIcon == null) {
        break missingId;
      }

      id = R.id.ladderRewardTitle;
      CustomFontTextView ladderRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ladderRewardTitle == null) {
        break missingId;
      }

      id = R.id.ladderRewardsBar;
      RewardBoxView ladderRewardsBar = ViewBindings.findChildViewById(rootView, id);
      if (ladderRewardsBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; when called from the container, that means the
      // reward_view child must be one too.
      return new ViewCollectMilestoneDialogBinding((ConstraintLayout) rootView,
          chestCollectRewardIcon, ladderCollectButton, ladderCollectRewardIcon, ladderRewardTitle,
          ladderRewardsBar);
    }
    // Resource name of the failing ID, giving readable exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
