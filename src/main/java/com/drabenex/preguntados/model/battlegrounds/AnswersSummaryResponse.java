/*
 * Answer ids for one round. Only the user's id is a boxed Integer, so it can be null when the JSON
 * gives none. The opponent and correct ids are ints and read 0 in that case.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class AnswersSummaryResponse {

    @SerializedName("user_answer")
    private Integer userAnswerId;

    @SerializedName("opponent_answer")
    private int opponentAnswerId;

    @SerializedName("correct_answer")
    private int correctAnswerId;

    public Integer getUserAnswerId() {
        return userAnswerId;
    }

    public int getOpponentAnswerId() {
        return opponentAnswerId;
    }

    public int getCorrectAnswerId() {
        return correctAnswerId;
    }
}
