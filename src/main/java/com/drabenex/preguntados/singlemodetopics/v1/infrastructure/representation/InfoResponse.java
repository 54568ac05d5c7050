/*
 * Holds a parsed response body: Gson fills the two fields from the high_score and reward_config
 * keys, and the getters expose them read-only.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class InfoResponse {

    @SerializedName("high_score")
    private int highScore;

    @SerializedName("reward_config")
    private RewardConfigResponse rewardConfig;

    public int getHighScore() {
        return highScore;
    }

    public RewardConfigResponse getConfig() {
        return rewardConfig;
    }
}
