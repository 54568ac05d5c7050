/*
 * Holds the reward just collected together with the rewards still left, and refuses construction
 * unless exactly five remain.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class CollectRewardResult {
    private final Reward collectedReward;
    private final List<Reward> remainingRewards;

    public CollectRewardResult(Reward collectedReward, List<Reward> remainingRewards) {
        Intrinsics.checkNotNullParameter(collectedReward, "collectedReward");
        Intrinsics.checkNotNullParameter(remainingRewards, "remainingRewards");
        this.collectedReward = collectedReward;
        this.remainingRewards = remainingRewards;
        // Any other size, including an empty list, throws IllegalStateException; the fields are
        // already set, but the constructor never returns, so no instance reaches a caller.
        if (!(remainingRewards.size() == 5)) {
            throw new IllegalStateException("remaining rewards must be five".toString());
        }
    }

    public final Reward getCollectedReward() {
        return this.collectedReward;
    }

    public final List<Reward> getRemainingRewards() {
        return this.remainingRewards;
    }
}
