/*
 * Reward box that inflates the info layout in place of RewardBoxView's default layout and keeps
 * its amount and icon filling.
 */
package com.drabenex.preguntados.classic.tournament.presentation.reward;

import android.content.Context;
import android.view.View;

import com.drabenex.preguntados.classic.tournament.R;

import kotlin.jvm.internal.Intrinsics;

public final class InfoRewardBoxView extends RewardBoxView {
   public InfoRewardBoxView(Context context) {
      super(context);
      Intrinsics.checkNotNullParameter(context, "context");
   }

   public void inflateView(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Called from the RewardBoxView constructor, before this class's own constructor body runs.
      View.inflate(context, R.layout.classic_tournament_info_reward_box_item, this);
   }
}
