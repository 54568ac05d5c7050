/*
 * Game state returned by both the POST and PUT calls of the games client: the questions, whether
 * the game is finished, score and high-score data, rewards and the config. Gson fills the fields
 * by name, and any key missing from the JSON leaves its field at null, false or 0.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameResponse {

    @SerializedName("questions")
    private List<QuestionsResponse> questions;

    @SerializedName("finished")
    private boolean finished;

    @SerializedName("score")
    private int score;

    @SerializedName("new_high_score")
    private boolean newHighScore;

    @SerializedName("high_score")
    private int highScore;

    @SerializedName("high_score_multiplier")
    private float highScoreMultiplier;

    @SerializedName("rewards")
    private List<RewardResponse> rewards;

    @SerializedName("config")
    private ConfigResponse config;

    public ConfigResponse getConfig() {
        return config;
    }

    public int getHighScore() {
        return highScore;
    }

    public float getHighScoreMultiplier() {
        return highScoreMultiplier;
    }

    public List<QuestionsResponse> getQuestions() {
        return questions;
    }

    public List<RewardResponse> getRewards() {
        return rewards;
    }

    public int getScore() {
        return score;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isNewHighScore() {
        return newHighScore;
    }
}
