/*
 * Maps reward replies to domain Reward values one at a time, copying the type and the amount
 * unchanged.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v3.infrastructure.responses.RewardResponse;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class RewardFactory {

    /**
     * Fills a new ArrayList in iteration order by delegating each element to the single-item
     * overload. An empty input gives an empty list, and a null element fails that overload's null
     * check.
     */
    public final List<Reward> create(final List<RewardResponse> rewardResponses) {
        Intrinsics.checkParameterIsNotNull(rewardResponses, "rewardResponses");

        final List<Reward> rewards = new ArrayList<>();
        for (final RewardResponse rewardResponse : rewardResponses) {
            rewards.add(create(rewardResponse));
        }
        return rewards;
    }

    public final Reward create(final RewardResponse rewardResponse) {
        Intrinsics.checkParameterIsNotNull(rewardResponse, "rewardResponse");

        return new Reward(rewardResponse.getType(), rewardResponse.getAmount());
    }

}
