package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Category;
import com.drabenex.preguntados.singlemodetopics.v1.core.services.RewardService;

import h.e.b.l_2;

public final class CollectReward {

    private final RewardService rewardService;

    public CollectReward(RewardService service) {
        l_2.b(service, "service");

        this.rewardService = service;
    }

    /**
     * Returns RewardService.collect for the category unchanged, so its completion and errors reach
     * the caller directly.
     */
    public final f.b.b_2 invoke(Category category) {
        l_2.b(category, "category");

        return rewardService.collect(category);
    }
}
