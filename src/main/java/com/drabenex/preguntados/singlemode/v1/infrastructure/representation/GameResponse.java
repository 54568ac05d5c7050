/*
 * Reply to both GamesClient calls, deserialized by Gson. It carries the current questions, score,
 * high score, a finished flag, rewards and the config block.
 */
package com.drabenex.preguntados.singlemode.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameResponse {

    /**
     * Gson leaves an object field untouched when its key is missing. So questions, rewards and
     * config can come back null rather than empty.
     */
    @SerializedName("questions")
    private List<QuestionsResponse> questions;

    @SerializedName("score")
    private int score;

    /**
     * Stays false unless the JSON holds true, because a missing key keeps the default.
     */
    @SerializedName("finished")
    private boolean finished;

    @SerializedName("high_score")
    private int highScore;

    @SerializedName("rewards")
    private List<RewardResponse> rewards;

    @SerializedName("config")
    private ConfigResponse config;

    public List<QuestionsResponse> getQuestions() {
        return questions;
    }

    public int getScore() {
        return score;
    }

    public boolean isFinished() {
        return finished;
    }

    public int getHighScore() {
        return highScore;
    }

    public List<RewardResponse> getRewards() {
        return rewards;
    }

    public ConfigResponse getConfig() {
        return config;
    }
}
