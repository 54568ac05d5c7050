/*
 * Reward carried by a BattleStatusUpdateDTO: the amounts under player and opponent, plus a reward
 * type string. The amounts are ints, so missing keys read 0.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class BattleRewardResponse {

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
