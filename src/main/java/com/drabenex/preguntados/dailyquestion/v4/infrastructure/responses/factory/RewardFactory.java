/*
 * Turns reward responses into domain Reward objects, either one at a time or as a whole list. Type
 * and amount are copied as they are.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses.RewardResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RewardFactory {
    public final Reward create(RewardResponse rewardResponse) {
        Intrinsics.checkParameterIsNotNull(rewardResponse, "rewardResponse");
        return new Reward(rewardResponse.getType(), rewardResponse.getAmount());
    }

    public final List<Reward> create(List<RewardResponse> rewardResponses) {
        Intrinsics.checkParameterIsNotNull(rewardResponses, "rewardResponses");
        // collectionSizeOrDefault returns the list's own size for a List, so the result is sized
        // exactly; an empty input gives an empty list.
        List<Reward> rewards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rewardResponses, 10));
        // The loop keeps input order, and any null element fails in the single-item null check.
        for (RewardResponse rewardResponse : rewardResponses) {
            rewards.add(create(rewardResponse));
        }
        return rewards;
    }
}
