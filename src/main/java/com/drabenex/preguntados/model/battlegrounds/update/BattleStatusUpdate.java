/*
 * Immutable snapshot of one server round result; all six values are fixed in the constructor and
 * read through getters, with no logic of its own.
 */
package com.drabenex.preguntados.model.battlegrounds.update;

import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;

/**
 * The server's answer after a round: battle status, scores, who answered right and, while the
 * battle goes on, the next round.
 */
public class BattleStatusUpdate {

    /**
     * Raw status string as received; no allowed values are checked here.
     */
    private final String status;
    /**
     * Nothing here ties this to status or checks it for null, so callers decide from status
     * whether it applies.
     */
    private final BattleRound nextRound;
    /**
     * Scores come as sent, not recomputed from the correctness flags.
     */
    private final int playerScore;
    private final int opponentScore;
    private final boolean playerAnswerCorrect;
    private final boolean opponentAnswerCorrect;

    public BattleStatusUpdate(String status, BattleRound nextRound, int playerScore, int opponentScore,
                              boolean playerAnswerCorrect, boolean opponentAnswerCorrect) {
        this.status = status;
        this.nextRound = nextRound;
        this.playerScore = playerScore;
        this.opponentScore = opponentScore;
        this.playerAnswerCorrect = playerAnswerCorrect;
        this.opponentAnswerCorrect = opponentAnswerCorrect;
    }

    public String getStatus() {
        return status;
    }

    public BattleRound getNextRound() {
        return nextRound;
    }

    public int getPlayerScore() {
        return playerScore;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public boolean isPlayerAnswerCorrect() {
        return playerAnswerCorrect;
    }

    public boolean isOpponentAnswerCorrect() {
        return opponentAnswerCorrect;
    }
}
