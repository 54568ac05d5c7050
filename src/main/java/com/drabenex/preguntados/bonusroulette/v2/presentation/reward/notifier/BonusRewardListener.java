/*
 * Callback for the reward view: receives the reclaimed GameBonus, or a signal that the view
 * failed.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward.notifier;

import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus;

public interface BonusRewardListener {

    void onBonusReclaimed(GameBonus gameBonus);

    void onRewardViewError();
}
