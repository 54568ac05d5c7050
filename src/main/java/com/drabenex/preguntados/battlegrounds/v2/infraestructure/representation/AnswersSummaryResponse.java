/*
 * Gson-mapped answer ids for one round: the user's, the opponent's and the correct one.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class AnswersSummaryResponse {

    /**
     * Boxed Integer, unlike the other two, so a missing or null user_answer stays null, while the
     * int fields default to 0.
     */
    @SerializedName("user_answer")
    private Integer userAnswer;

    @SerializedName("opponent_answer")
    private int opponentAnswer;

    @SerializedName("correct_answer")
    private int correctAnswer;

    public Integer getUserAnswerId() {
        return userAnswer;
    }

    public int getOpponentAnswerId() {
        return opponentAnswer;
    }

    public int getCorrectAnswerId() {
        return correctAnswer;
    }
}
