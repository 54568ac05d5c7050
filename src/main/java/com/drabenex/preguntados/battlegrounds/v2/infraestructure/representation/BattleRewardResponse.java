/*
 * Gson-mapped battle reward: amounts for the player and the opponent, plus a type string.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class BattleRewardResponse {

    /**
     * Primitive ints, so a missing player or opponent amount reads as 0.
     */
    @SerializedName("player")
    private int rewardForPlayer;

    @SerializedName("opponent")
    private int rewardForOpponent;

    @SerializedName("type")
    private String rewardType;

    public int getRewardForPlayer() {
        return rewardForPlayer;
    }

    public int getRewardForOpponent() {
        return rewardForOpponent;
    }

    public String getRewardType() {
        return rewardType;
    }
}
