package com.drabenex.preguntados.singlemodetopics.v4.core.actions.reward;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.Channel;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.category.Category;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.reward.RewardService;

import k.a.Completable;

import m.f0.d.Intrinsics;

public final class CollectReward {
    private final RewardService service;

    public CollectReward(RewardService service) {
        Intrinsics.c(service, "service");

        this.service = service;
    }

    /**
     * Returns the service's Completable directly. Category and channel are passed through
     * unchanged.
     */
    public final Completable invoke(Category category, Channel channel) {
        Intrinsics.c(category, "category");

        return this.service.collect(category, channel);
    }
}
