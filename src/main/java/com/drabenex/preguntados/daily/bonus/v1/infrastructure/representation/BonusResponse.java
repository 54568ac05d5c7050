/*
 * Gson-mapped form of one bonus entry in the server's JSON, carrying its day, a status string and
 * a nested reward; fields are final and set only through the constructor.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public final class BonusResponse {

    @SerializedName("day")
    private final int day;

    /**
     * Kept as the raw JSON string; no check or conversion of its value happens here.
     */
    @SerializedName("status")
    private final String status;

    @SerializedName("reward")
    private final RewardResponse reward;

    public BonusResponse(int day, String status, RewardResponse reward) {
        this.day = day;
        this.status = status;
        this.reward = reward;
    }

    public final int getDay() {
        return day;
    }

    public final RewardResponse getReward() {
        return reward;
    }

    public final String getStatus() {
        return status;
    }
}
