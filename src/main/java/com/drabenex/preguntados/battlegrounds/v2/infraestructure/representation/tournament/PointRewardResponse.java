/*
 * Gson-mapped point values awarded per correct answer and per won, lost or tied game; each getter
 * adds a Reward suffix to its JSON field's name.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation.tournament;

import com.google.gson.annotations.SerializedName;

public class PointRewardResponse {
    /**
     * Gson leaves any absent key at the int default of 0.
     */
    @SerializedName("correct_answer")
    private int correctAnswer;
    @SerializedName("win")
    private int win;
    @SerializedName("lost")
    private int lost;
    @SerializedName("tie")
    private int tie;

    public int getCorrectAnswerReward() {
        return correctAnswer;
    }

    public int getWinScoreReward() {
        return win;
    }

    public int getLostScoreReward() {
        return lost;
    }

    public int getTieScoreReward() {
        return tie;
    }
}
