/*
 * Gson data holder for one round's outcome that records whether the player's answer and the
 * opponent's answer were each correct.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class RoundResultDTO {

    /**
     * If the JSON omits either key, the field keeps its default false, so the answer reads as
     * incorrect.
     */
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
