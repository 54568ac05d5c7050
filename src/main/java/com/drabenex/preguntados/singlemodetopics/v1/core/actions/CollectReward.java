/*
 * Wraps the reward service's collect call for one category and returns that service's Completable
 * as is, so when and how collecting happens is up to the service.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.RewardService;

import kotlin.jvm.internal.Intrinsics;

public final class CollectReward {

    private final RewardService rewardService;

    public CollectReward(RewardService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.rewardService = service;
    }

    public final io.reactivex.Completable invoke(Category category) {
        // A null category throws here, synchronously, rather than as a Completable error.
        Intrinsics.checkParameterIsNotNull(category, "category");

        return rewardService.collect(category);
    }
}
