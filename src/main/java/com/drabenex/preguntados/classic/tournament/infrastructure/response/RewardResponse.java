/*
 * Holds one reward parsed by Gson: a type string and an integer amount, bound to the JSON keys
 * "type" and "amount".
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.response;

import com.google.gson.annotations.SerializedName;

public final class RewardResponse {
    @SerializedName("amount")
    private final int amount;
    @SerializedName("type")
    private final String type;

    public RewardResponse(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public final int getAmount() {
        return this.amount;
    }

    public final String getType() {
        return this.type;
    }
}
