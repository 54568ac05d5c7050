/*
 * Read-only holder for a reward configuration that Gson fills from reward_quantity,
 * high_score_multiplier and finish_date. It does no validation or computation, and absent keys
 * leave 0, 0.0 or null.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RewardConfigResponse {

    @SerializedName("reward_quantity")
    private int quantity;

    @SerializedName("high_score_multiplier")
    private float highScoreMultiplier;

    @SerializedName("finish_date")
    private Date finishDate;

    public int getQuantity() {
        return quantity;
    }

    public float getHighScoreMultiplier() {
        return highScoreMultiplier;
    }

    public Date getFinishDate() {
        return finishDate;
    }
}
