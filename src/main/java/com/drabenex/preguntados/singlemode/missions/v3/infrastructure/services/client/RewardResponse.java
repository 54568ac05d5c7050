/*
 * Gson-mapped reward inside a mission payload: a type name that MissionResponse later resolves
 * against Reward.Type, and an amount passed through as it is.
 */
package com.drabenex.preguntados.singlemode.missions.v3.infrastructure.services.client;

import com.google.gson.annotations.SerializedName;

public final class RewardResponse {
    @SerializedName("type")
    private final String type;
    @SerializedName("amount")
    private final long amount;

    public RewardResponse(String type, long amount) {
        this.type = type;
        this.amount = amount;
    }

    public final long getAmount() {
        return this.amount;
    }

    public final String getType() {
        return this.type;
    }
}
