/*
 * Converts a collect reply into a CollectRewardResult by running the collected reward and the
 * remaining rewards through the injected RewardFactory, whose single-item and list overloads are
 * picked here by the declared result types.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.CollectRewardResult;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.CollectResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CollectRewardResultFactory {

    private final RewardFactory rewardFactory;

    public CollectRewardResultFactory(final RewardFactory rewardFactory) {
        Intrinsics.checkParameterIsNotNull(rewardFactory, "rewardFactory");
        this.rewardFactory = rewardFactory;
    }

    public final CollectRewardResult create(final CollectResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        final Reward collectedReward =
                rewardFactory.create(
                        it.getCollectedReward());
        // The list overload returns a new list in the reply's order, and an empty reply list gives
        // an empty list.
        final List<Reward> remainingRewards =
                rewardFactory.create(
                        it.getRemainingRewards());

        return new CollectRewardResult(collectedReward, remainingRewards);
    }

}
