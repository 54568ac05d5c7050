/*
 * Reward view that inflates the collect-reward box layout in place of RewardView's default layout
 * and keeps RewardView's amount and icon filling.
 */
package com.drabenex.preguntados.classic.tournament.presentation.reward;

import android.content.Context;
import android.view.View;

import com.drabenex.preguntados.classic.tournament.R;

import kotlin.jvm.internal.Intrinsics;

public final class CollectRewardBoxView extends RewardView {
   public CollectRewardBoxView(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public void inflateView(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Runs from the RewardView constructor, so this layout must provide rewardText and
      // rewardIcon.
      View.inflate(context, R.layout.classic_tournament_collect_reward_box_item, this);
   }
}
