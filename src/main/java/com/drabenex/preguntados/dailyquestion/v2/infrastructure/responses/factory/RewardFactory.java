/*
 * Converts reward responses into domain Reward objects, one per response, copying type and amount
 * unchanged.
 */
package com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v2.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v2.infrastructure.responses.RewardResponse;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RewardFactory {
    public final List<Reward> create(List<RewardResponse> rewardResponses) {
        Iterable<RewardResponse> iterable = rewardResponses;
        // The list is presized to the input's size, or to 10 when the iterable is not a
        // Collection. The result keeps input order and is empty for an empty input.
        Collection<Reward> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (RewardResponse rewardResponse : iterable) {
            collection.add(this.create(rewardResponse));
        }
        return (List) collection;
    }

    public final Reward create(RewardResponse rewardResponse) {
        return new Reward(rewardResponse.getType(), rewardResponse.getAmount());
    }

}
