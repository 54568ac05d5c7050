/*
 * Collected gems reward holding an amount fixed at construction. type() always answers GEMS, so
 * instances differ only by amount.
 */
package com.drabenex.preguntados.missions.v4.core.domain.reward.collected;

import com.drabenex.preguntados.missions.v4.core.domain.reward.RewardType;

public final class GemsCollectedReward implements CollectedReward {

    private final int amount;

    public GemsCollectedReward(int amount) {
        this.amount = amount;
    }

    public final int getAmount() {
        return this.amount;
    }

    @Override
    public RewardType type() {
        return RewardType.GEMS;
    }
}
