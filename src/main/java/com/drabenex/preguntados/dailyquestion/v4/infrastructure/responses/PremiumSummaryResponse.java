/*
 * Holds the JSON payload for the premium summary, with each field bound to its wire key through
 * Gson's SerializedName. Gson sets fields by those keys, so the constructor's null checks apply
 * only when an instance is built in code.
 */
package com.drabenex.preguntados.dailyquestion.v4.infrastructure.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PremiumSummaryResponse {

    @SerializedName("rewards")
    private final List<RewardResponse> rewards;
    @SerializedName("purchased")
    private final boolean purchased;
    /**
     * Bound to the snake_case key "product_id", which differs from the Java field name; the other
     * two keys match their fields.
     */
    @SerializedName("product_id")
    private final String productId;

    public PremiumSummaryResponse(List<RewardResponse> rewards, boolean purchased, String productId) {
        Intrinsics.checkParameterIsNotNull(rewards, "rewards");
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        this.rewards = rewards;
        this.purchased = purchased;
        this.productId = productId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final boolean getPurchased() {
        return this.purchased;
    }

    public final List<RewardResponse> getRewards() {
        return this.rewards;
    }
}
