/*
 * Builds a CollectRewardResult from a collect response. Both the collected reward list and the
 * remaining reward list are converted by the same RewardFactory and passed in that order.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.CollectResponse;

public final class CollectRewardResultFactory {
    private final RewardFactory rewardFactory;

    public CollectRewardResultFactory(RewardFactory rewardFactory) {
        this.rewardFactory = rewardFactory;
    }

    public final CollectRewardResult create(CollectResponse it) {
        return new CollectRewardResult(rewardFactory.create(it.getCollectedReward()), this.rewardFactory.create(it.getRemainingRewards()));
    }
}
