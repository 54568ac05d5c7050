/*
 * Gson target returned by both game endpoints. It carries the questions to answer, the current
 * score and high score, whether the game is finished, any rewards, and the config. Fields are
 * filled by reflection and read only through getters; absent keys leave the lists and config null
 * and the numbers zero.
 */
package com.drabenex.preguntados.singlemode.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameResponse {
    @SerializedName("questions")
    private List<QuestionsResponse> questions;

    @SerializedName("score")
    private int score;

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
