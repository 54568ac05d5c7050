/*
 * Immutable value whose two flags are set once in the constructor and read back through getters;
 * it holds no scores or round data.
 */
package com.drabenex.preguntados.model.battlegrounds.round;

/**
 * Whether each player answered a finished round right.
 */
public class BattleRoundResult {

    /**
     * The flags are independent, so both players may be right, or both wrong.
     */
    private final boolean playerAnswerCorrect;
    private final boolean opponentAnswerCorrect;

    public BattleRoundResult(boolean playerAnswerCorrect, boolean opponentAnswerCorrect) {
        this.playerAnswerCorrect = playerAnswerCorrect;
        this.opponentAnswerCorrect = opponentAnswerCorrect;
    }

    public boolean isPlayerAnswerCorrect() {
        return playerAnswerCorrect;
    }

    public boolean isOpponentAnswerCorrect() {
        return opponentAnswerCorrect;
    }
}
