/*
 * Converts reward responses into domain Reward objects, either one at a time or a whole list,
 * copying only the type and the amount.
 */
package com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.factory;

import com.drabenex.preguntados.dailyquestion.v1.core.domain.Reward;
import com.drabenex.preguntados.dailyquestion.v1.infrastructure.responses.RewardResponse;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class RewardFactory {

    public final Reward create(RewardResponse rewardResponse) {
        Intrinsics.checkParameterIsNotNull(rewardResponse, "rewardResponse");

        return new Reward(rewardResponse.getType(), rewardResponse.getAmount());
    }

    /**
     * Keeps the input's order and length; an empty list yields an empty list.
     */
    public final List<Reward> create(List<RewardResponse> rewardResponses) {
        Intrinsics.checkParameterIsNotNull(rewardResponses, "rewardResponses");

        Iterable responses = (Iterable) rewardResponses;
        // The capacity is the input's size when it is a Collection, otherwise ten; a list of five
        // responses, for example, gives capacity five.
        Collection mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(responses, 10));
        Iterator it = responses.iterator();
        while (it.hasNext()) {
            // Each element goes through the single-item create, so a null element fails its
            // not-null check.
            mapped.add(create((RewardResponse) it.next()));
        }
        return (List) mapped;
    }
}
