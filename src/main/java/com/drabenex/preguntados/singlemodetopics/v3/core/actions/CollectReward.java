/*
 * Use case that delegates collecting a category's reward over a given channel to the reward
 * service.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.reward.RewardService;

import io.reactivex.Completable;

public final class CollectReward {

    private final RewardService rewardService;

    public CollectReward(RewardService service) {
        rewardService = service;
    }

    /**
     * Returns the service's Completable unchanged; scheduling and error handling are whatever the
     * service provides.
     */
    public final Completable invoke(Category category, Channel channel) {
        return rewardService.collect(category, channel);
    }
}
