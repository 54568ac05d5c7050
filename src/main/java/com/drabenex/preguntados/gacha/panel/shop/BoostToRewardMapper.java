/*
 * Maps a collected card boost to its reward, so the presenter can pass the list of won cards to
 * the view's collect animation.
 */
package com.drabenex.preguntados.gacha.panel.shop;

import com.annimon.stream.function.Function;
import com.drabenex.preguntados.gacha.core.service.CollectedCardBoost;
import com.drabenex.preguntados.gacha.core.service.account.Reward;

final class BoostToRewardMapper implements Function<CollectedCardBoost, Reward> {

   public static final BoostToRewardMapper INSTANCE = new BoostToRewardMapper();

   @Override
   public final Reward apply(CollectedCardBoost it) {

      return it.getReward();
   }
}
