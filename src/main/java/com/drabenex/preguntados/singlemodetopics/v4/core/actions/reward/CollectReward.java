/*
 * Asks the reward service to collect the reward for a category on a channel and returns the
 * service's Completable as it is.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.RewardService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class CollectReward {
    private final RewardService service;

    public CollectReward(RewardService service) {
        Intrinsics.checkParameterIsNotNull(service, "service");

        this.service = service;
    }

    /**
     * Only category is checked for null. Channel is passed through as given, so a null channel
     * reaches the service.
     */
    public final Completable invoke(Category category, Channel channel) {
        Intrinsics.checkParameterIsNotNull(category, "category");

        return this.service.collect(category, channel);
    }
}
