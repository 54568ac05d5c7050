/*
 * Holds the reward just collected together with the rewards still ahead, and refuses to exist
 * unless exactly five remaining rewards are given.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class CollectRewardResult {

    private final Reward collectedReward;
    private final List<Reward> remainingRewards;

    public CollectRewardResult(Reward collectedReward, List<Reward> remainingRewards) {
        Intrinsics.checkParameterIsNotNull(collectedReward, "collectedReward");
        Intrinsics.checkParameterIsNotNull(remainingRewards, "remainingRewards");
        this.collectedReward = collectedReward;
        this.remainingRewards = remainingRewards;
        // The flag starts true and is cleared only when the size differs from five, so a list of
        // four or six rewards throws IllegalStateException and no instance is returned.
        boolean hasFiveRewards = true;
        if (remainingRewards.size() != 5) {
            hasFiveRewards = false;
        }
        if (!hasFiveRewards) {
            throw new IllegalStateException(("remaining rewards must be five").toString());
        }
    }

    public final Reward getCollectedReward() {
        return this.collectedReward;
    }

    public final List<Reward> getRemainingRewards() {
        return this.remainingRewards;
    }
}
