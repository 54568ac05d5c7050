/*
 * Turns a collect response into a CollectRewardResult, mapping the collected reward and the
 * remaining list with one shared RewardFactory.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.CollectResponse;

import kotlin.jvm.internal.Intrinsics;
public final class CollectRewardResultFactory {

    private final RewardFactory rewardFactory;

    public CollectRewardResultFactory(RewardFactory rewardFactory) {
        Intrinsics.checkParameterIsNotNull(rewardFactory, "rewardFactory");
        this.rewardFactory = rewardFactory;
    }

    public final CollectRewardResult create(CollectResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // The result's constructor throws IllegalStateException unless exactly five remaining
        // rewards come back, so a short or long response fails here.
        return new CollectRewardResult(rewardFactory.create(it.getCollectedReward()), rewardFactory.create(it.getRemainingRewards()));
    }

}
