/*
 * Carries a reward's currency type name and its amount as read by Gson. MissionResponse.toReward
 * turns the type name into a Reward.Type and keeps the amount unchanged.
 */
package com.drabenex.preguntados.triviathon.missions.infrastructure.services.client;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
public final class RewardResponse {

    @SerializedName("amount")
    private final long amount;

    @SerializedName("type")
    private final String type;

    public RewardResponse(String type, long amount) {
        // type is required; a null one throws before any field is set.
        Intrinsics.checkParameterIsNotNull(type, "type");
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
