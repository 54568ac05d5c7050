/*
 * Models one possible roulette reward as JSON mapped by Gson: an id plus a nested reward, whose
 * quantity and type are read through delegating getters.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.representation;

import com.drabenex.preguntados.bonusroulette.v2.infrastructure.service.RewardResponse;
import com.google.gson.annotations.SerializedName;

public class PossibleRewardResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("reward")
    private RewardResponse reward;

    public PossibleRewardResponse(long id, RewardResponse reward) {
        this.id = id;
        this.reward = reward;
    }

    public long getId() {
        return id;
    }

    /**
     * Throws NullPointerException when reward is null, for example when the JSON omits "reward";
     * getRewardType behaves the same way.
     */
    public int getRewardQuantity() {
        return reward.getQuantity();
    }

    public String getRewardType() {
        return reward.getType();
    }
}
