/*
 * The player's single-mode status as sent by the server: their high score, the attempts
 * configuration and the reward configuration.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class InfoResponse {
    @SerializedName("high_score")
    private int highScore;
    @SerializedName("attempts_config")
    private AttemptsConfigurationResponse attemptsConfiguration;
    @SerializedName("reward_config")
    private RewardConfigResponse rewardsConfiguration;

    /**
     * When the "attempts_config" key is missing, Gson leaves this field null, so callers must
     * check it.
     */
    @Nullable
    public AttemptsConfigurationResponse getAttemptsConfiguration() {
        return attemptsConfiguration;
    }

    public int getHighScore() {
        return highScore;
    }

    public RewardConfigResponse getRewardConfiguration() {
        return rewardsConfiguration;
    }
}
