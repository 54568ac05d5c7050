/*
 * Three package-private predicates, each true only when the reward's type equals one RewardType
 * constant; CollectViewModel uses them to choose which economy service credits a reward.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.RewardType;

public final class CollectViewModelKt {
   /**
    * A null reward throws NullPointerException from getType; any other type simply yields false.
    */
   static final boolean isRightAnswersReward(Reward reward) {
      boolean result;
      if(reward.getType() == RewardType.RIGHT_ANSWERS) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   static final boolean isCreditsReward(Reward reward) {
      boolean result;
      if(reward.getType() == RewardType.CREDITS) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   static final boolean isCoinsReward(Reward reward) {
      boolean result;
      if(reward.getType() == RewardType.COINS) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
