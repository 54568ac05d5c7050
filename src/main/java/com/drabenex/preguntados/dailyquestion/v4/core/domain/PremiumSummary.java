/*
 * Premium offer state: the list of rewards, whether the product has been bought, and its product
 * id. The constructor requires exactly six rewards.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class PremiumSummary {
    private final String productId;
    private final boolean purchased;
    private final List<Reward> rewards;

    public PremiumSummary(List<Reward> rewards, boolean purchased, String productId) {
        Intrinsics.checkNotNullParameter(rewards, "rewards");
        Intrinsics.checkNotNullParameter(productId, "productId");
        this.rewards = rewards;
        this.purchased = purchased;
        this.productId = productId;
        // Five, seven or an empty list throws IllegalArgumentException, unlike the
        // IllegalStateException used by the count checks in Question and CollectRewardResult.
        if (!(rewards.size() == 6)) {
            throw new IllegalArgumentException("Invalid premium rewards count".toString());
        }
    }

    public final String getProductId() {
        return this.productId;
    }

    public final boolean getPurchased() {
        return this.purchased;
    }

    public final List<Reward> getRewards() {
        return this.rewards;
    }
}
