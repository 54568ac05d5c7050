/*
 * Collects the reward for a category in a channel by delegating to the reward service and
 * returning its Completable.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions.reward;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.RewardService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class CollectReward {

    private final RewardService service;

    public CollectReward(RewardService rewardService) {
        Intrinsics.checkParameterIsNotNull(rewardService, "service");
        this.service = rewardService;
    }

    /**
     * Only category is null-checked; channel goes to the service as given. Whatever the service's
     * Completable does on subscription is left to it.
     */
    public final Completable invoke(Category category, Channel channel) {
        Intrinsics.checkParameterIsNotNull(category, "category");
        return this.service.collect(category, channel);
    }
}
