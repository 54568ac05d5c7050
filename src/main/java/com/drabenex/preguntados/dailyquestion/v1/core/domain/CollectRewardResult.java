package com.drabenex.preguntados.dailyquestion.v1.core.domain;

import d.d.b.m;

import java.util.List;

public final class CollectRewardResult {

    private final Reward collectedReward;
    private final List<Reward> remainingRewards;

    public CollectRewardResult(Reward collectedReward, List<Reward> remainingRewards) {
        m.b(collectedReward, "collectedReward");
        m.b(remainingRewards, "remainingRewards");

        this.collectedReward = collectedReward;
        this.remainingRewards = remainingRewards;

        // The remaining list must hold exactly five rewards. Any other size, including an empty
        // list, makes construction throw IllegalStateException.
        if (this.remainingRewards.size() != 5) {
            throw new IllegalStateException("remaining rewards must be five".toString());
        }
    }

    public final Reward getCollectedReward() {
        return collectedReward;
    }

    public final List<Reward> getRemainingRewards() {
        return remainingRewards;
    }
}
