/*
 * Type checks CollectViewModel uses to choose which economy service credits a reward; each
 * compares the reward's type with one RewardType constant.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v2.core.domain.RewardType;

public final class CollectViewModelKt {
    static final boolean isRightAnswersReward(Reward reward) {
        return reward.getType() == RewardType.RIGHT_ANSWERS;
    }

    static final boolean isCreditsReward(Reward reward) {
        return reward.getType() == RewardType.CREDITS;
    }
}
