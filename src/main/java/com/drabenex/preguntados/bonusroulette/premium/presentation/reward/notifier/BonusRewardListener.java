package com.drabenex.preguntados.bonusroulette.premium.presentation.reward.notifier;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

/**
 * Told by the premium BonusRewardNotifier when the reward dialog claimed the bonus or failed.
 */
public interface BonusRewardListener {

    void onBonusClaimed(GameBonus bonus);

    void onRewardViewError();
}
