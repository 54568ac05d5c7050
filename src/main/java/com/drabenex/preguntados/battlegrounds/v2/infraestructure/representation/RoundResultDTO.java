/*
 * Gson-mapped outcome of one round as two flags telling whether the player's and the opponent's
 * answers were correct; both read false when absent.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class RoundResultDTO {

    @SerializedName("player_answer_result")
    private boolean playerAnswerCorrect;

    @SerializedName("opponent_answer_result")
    private boolean opponentAnswerCorrect;

    public boolean isPlayerAnswerCorrect() {
        return playerAnswerCorrect;
    }

    public boolean isOpponentAnswerCorrect() {
        return opponentAnswerCorrect;
    }
}
