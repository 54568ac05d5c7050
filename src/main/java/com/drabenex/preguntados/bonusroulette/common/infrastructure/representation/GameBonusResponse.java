/*
 * Gson-mapped server payload for a bonus: an id and a nested reward. The getters flatten the
 * reward's quantity and type for GameBonusFactory.
 */
package com.drabenex.preguntados.bonusroulette.common.infrastructure.representation;

import com.drabenex.preguntados.bonusroulette.v2.infrastructure.service.RewardResponse;
import com.google.gson.annotations.SerializedName;

public class GameBonusResponse {

    @SerializedName("id")
    private long id;

    @SerializedName("reward")
    private RewardResponse reward;

    public long getId() {
        return id;
    }

    /**
     * Throws NullPointerException if the JSON had no reward object. GameBonusFactory catches this
     * as an empty result.
     */
    public int getRewardQuantity() {
        return reward.getQuantity();
    }

    public String getRewardType() {
        return reward.getType();
    }
}
