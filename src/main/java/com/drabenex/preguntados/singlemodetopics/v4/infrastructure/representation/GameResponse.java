/*
 * A game as Gson reads it. It nests config, questions and rewards, and each field is filled by the
 * key shown. Absent keys leave 0, false or null. Only channel is annotated nullable, but a missing
 * list or string is null just the same.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameResponse {

    @SerializedName("category")
    private String category;

    @SerializedName("config")
    private ConfigResponse config;

    @SerializedName("questions")
    private List<QuestionsResponse> questions;

    @SerializedName("score")
    private int score;

    @SerializedName("high_score")
    private int highScore;

    /**
     * A float multiplier applied to the high score, alongside the integer scores.
     */
    @SerializedName("high_score_multiplier")
    private float highScoreMultiplier;

    /**
     * The field name differs from the key; the getter keeps the field's name.
     */
    @SerializedName("new_high_score")
    private boolean isNewHighScore;

    @SerializedName("finished")
    private boolean finished;

    @SerializedName("rewards")
    private List<RewardResponse> rewards;

    /**
     * The annotation lets Kotlin callers see String? instead of a platform type.
     */
    @SerializedName("channel")
    @Nullable
    private String channel;

    public String getCategory() {
        return category;
    }

    @Nullable
    public String getChannel() {
        return channel;
    }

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
        return isNewHighScore;
    }
}
