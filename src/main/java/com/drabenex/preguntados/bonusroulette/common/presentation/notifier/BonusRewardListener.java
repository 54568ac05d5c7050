/*
 * Callbacks a listener gets when a game bonus is reclaimed or a reward is boosted.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.notifier;

import com.drabenex.preguntados.bonusroulette.common.core.domain.GameBonus;

public interface BonusRewardListener {

    void onBonusReclaimed(GameBonus gameBonus);

    void onBoostRewardForVideo();

}
