/*
 * Value object holding the reward just collected and the rewards still left; the constructor
 * requires that exactly five remain.
 */
package com.drabenex.preguntados.dailyquestion.v2.core.domain;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Result of collecting a reward.
 */
public final class CollectRewardResult {

    private final Reward collectedReward;
    private final List<Reward> remainingRewards;

    public CollectRewardResult(Reward collectedReward, List<Reward> remainingRewards) {
        Intrinsics.checkParameterIsNotNull(collectedReward, "collectedReward");
        Intrinsics.checkParameterIsNotNull(remainingRewards, "remainingRewards");
        this.collectedReward = collectedReward;
        this.remainingRewards = remainingRewards;

        // Checked after the fields are assigned: a list of four or six entries throws
        // IllegalStateException, so any code building this result must supply exactly five
        // remaining rewards.
        if (!(this.remainingRewards.size() == 5)) {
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
