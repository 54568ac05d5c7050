/*
 * Describes the costs offered for one renewal iteration number. The whole entry converts into a
 * domain IterationPrice by converting each CostResponse in list order.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationCost;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.extrachance.IterationPrice;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class IterationPriceResponse {

    @SerializedName("iteration")
    private final int iteration;

    @SerializedName("costs")
    private final List<CostResponse> costs;

    public IterationPriceResponse(int iteration, List<CostResponse> costs) {
        this.iteration = iteration;
        this.costs = costs;
    }

    public final List<CostResponse> getCosts() {
        return this.costs;
    }

    public final int getIteration() {
        return this.iteration;
    }

    public final IterationPrice toDomainEntity() {
        return new IterationPrice(iteration, toCostDomains(costs));
    }

    private List<IterationCost> toCostDomains(List<CostResponse> costs) {
        // collectionSizeOrDefault gives the list's size here, so the ArrayList is created at its
        // final capacity and does not grow while copying.
        List<IterationCost> iterationCosts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(costs, 10));
        for (CostResponse costResponse : costs) {
            iterationCosts.add(costResponse.toDomainEntity());
        }
        return iterationCosts;
    }

}
