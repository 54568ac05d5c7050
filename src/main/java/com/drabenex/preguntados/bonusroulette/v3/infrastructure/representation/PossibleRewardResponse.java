/*
 * Holds one prize id and its nested reward as Gson maps them from the JSON keys, and exposes the
 * reward's quantity and type through flat getters.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.representation;

import com.drabenex.preguntados.bonusroulette.v3.infrastructure.service.RewardResponse;
import com.google.gson.annotations.SerializedName;

/**
 * One prize of the bonus roulette response, as the server sends it.
 */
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
     * Delegates to the nested reward, so this throws NullPointerException when the JSON carried no
     * reward object.
     */
    public int getRewardQuantity() {
        return reward.getQuantity();
    }

    public String getRewardType() {
        return reward.getType();
    }
}
