/*
 * Reward settings from the info response: how many rewards are granted, the high-score multiplier,
 * and the date the reward period finishes.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RewardConfigResponse {

    @SerializedName("reward_quantity")
    private int quantity;
    @SerializedName("high_score_multiplier")
    private float highScoreMultiplier;
    /**
     * Gson parses this into a java.util.Date; a missing key leaves it null.
     */
    @SerializedName("finish_date")
    private Date finishDate;

    public Date getFinishDate() {
        return finishDate;
    }

    public float getHighScoreMultiplier() {
        return highScoreMultiplier;
    }

    public int getQuantity() {
        return quantity;
    }
}
