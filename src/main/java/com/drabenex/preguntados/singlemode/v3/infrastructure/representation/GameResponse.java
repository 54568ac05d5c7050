/*
 * Game state sent back by the server. ApiSendAnswersService receives it after posting answers and
 * passes it to GameFactory to build the domain Game. It carries the next questions, the config,
 * earned rewards, the current score, the high score with its multiplier, and flags for a finished
 * game and a new high score.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation.QuestionsResponse;

import java.util.List;

public class GameResponse {

    @SerializedName("questions")
    private List<QuestionsResponse> questions;
    @SerializedName("config")
    private ConfigResponse config;
    @SerializedName("rewards")
    private List<RewardResponse> rewards;
    @SerializedName("score")
    private int score;
    @SerializedName("high_score")
    private int highScore;
    @SerializedName("high_score_multiplier")
    private float highScoreMultiplier;
    @SerializedName("finished")
    private boolean finished;
    /**
     * The field name differs from the JSON key; Gson matches on the annotation, so renaming the
     * field is harmless.
     */
    @SerializedName("new_high_score")
    private boolean isNewHighScore;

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

    public boolean isFinished(){
        return this.finished;
    }

    public boolean isNewHighScore() {
        return isNewHighScore;
    }
}
