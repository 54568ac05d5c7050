package com.drabenex.preguntados.bonusroulette.v3.presentation.reward.notifier;

import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus;

/**
 * Told by the BonusRewardNotifier when the reward dialog collected the bonus or failed.
 */
public interface BonusRewardListener {

    void onBonusReclaimed(GameBonus gameBonus);

    void onRewardViewError();
}
