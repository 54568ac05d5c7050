/*
 * Holds the outcome of a collect: the reward just collected and the list of rewards still on
 * offer, checked once when it is built.
 */
package com.drabenex.preguntados.dailyquestion.v1.core.domain;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CollectRewardResult {

    private final Reward collectedReward;
    private final List<Reward> remainingRewards;

    public CollectRewardResult(Reward collectedReward, List<Reward> remainingRewards) {
        Intrinsics.checkParameterIsNotNull(collectedReward, "collectedReward");
        Intrinsics.checkParameterIsNotNull(remainingRewards, "remainingRewards");

        this.collectedReward = collectedReward;
        // The list is stored as passed, not copied, so later changes by the caller show through.
        this.remainingRewards = remainingRewards;

        // A list of, say, four remaining rewards throws IllegalStateException here, so any caller
        // must supply exactly five.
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
