/*
 * Holds one reward as Gson reads it from the JSON keys amount and type. SummaryMapper turns type
 * into a Reward.Type by exact name, so a missing or unknown type fails the summary mapping.
 */
package com.drabenex.preguntados.ladder.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class RewardRepresentation {
    @SerializedName("amount")
    private final int amount;
    @SerializedName("type")
    private final String type;

    public RewardRepresentation(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getType() {
        return this.type;
    }
}
