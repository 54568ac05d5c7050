/*
 * Gson-mapped shape of one reward in a roulette response. toModel copies its id, type and quantity
 * unchanged into a domain RouletteReward.
 */
package com.drabenex.preguntados.dashboard.roulette.infrastructure;

import com.drabenex.preguntados.dashboard.roulette.domain.model.RouletteReward;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RouletteRewardResponse {
    /**
     * The JSON key "id" fills rewardId, which becomes the domain reward's id.
     */
    @SerializedName("id")
    private final long rewardId;
    @SerializedName("type")
    private final String type;
    @SerializedName("quantity")
    private final int quantity;

    public RouletteRewardResponse(long rewardId, String type, int quantity) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        this.rewardId = rewardId;
        this.type = type;
        this.quantity = quantity;
    }

    /**
     * No extra validation happens here; the RouletteReward constructor rejects a null type.
     */
    public final RouletteReward toModel() {
        return new RouletteReward(rewardId, type, quantity);
    }
}
