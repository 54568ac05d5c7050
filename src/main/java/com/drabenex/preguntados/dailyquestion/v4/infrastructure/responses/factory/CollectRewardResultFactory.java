/*
 * Converts a collect response into a CollectRewardResult, sending both the collected reward and
 * the remaining rewards through the same RewardFactory.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.CollectResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CollectRewardResultFactory {

    private final RewardFactory rewardFactory;

    public CollectRewardResultFactory(RewardFactory rewardFactory) {
        Intrinsics.checkParameterIsNotNull(rewardFactory, "rewardFactory");
        this.rewardFactory = rewardFactory;
    }

    public final CollectRewardResult create(CollectResponse collectResponse) {
        Intrinsics.checkParameterIsNotNull(collectResponse, "it");
        // The collected part comes first and the remaining part second, matching
        // CollectRewardResult's constructor.
        return new CollectRewardResult(this.rewardFactory.create(collectResponse.getCollectedReward()), this.rewardFactory.create(collectResponse.getRemainingRewards()));
    }
}
