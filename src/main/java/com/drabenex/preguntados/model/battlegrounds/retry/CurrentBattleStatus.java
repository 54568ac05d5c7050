/*
 * Holds a snapshot of a battle as read back from its DTO: status, id, round counts, time limit,
 * both scores, the opponent, the upcoming round and the per-round answer history. Values are set
 * once in the constructor and afterwards only read through getters.
 */
package com.drabenex.preguntados.model.battlegrounds.retry;

import com.drabenex.preguntados.model.battlegrounds.opponent.BattleOpponent;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRound;
import com.drabenex.preguntados.model.battlegrounds.round.BattleRoundResult;

import java.util.List;

public class CurrentBattleStatus {

    private String status;
    private long battleId;
    private int currentRound;
    private int roundQuantity;
    private int secondsToAnswer;
    private int playerScore;
    private int opponentScore;

    private BattleOpponent opponent;
    private BattleRound nextRound;
    private List<BattleRoundResult> answerHistory;

    /**
     * Arguments come in a different order from the fields, with both scores after the opponent and
     * currentRound last. nextRound and answerHistory may be null, since CurrentBattleStatusFactory
     * passes null when no next questions or history arrive.
     */
    public CurrentBattleStatus(String status, long battleId, int roundQuantity, int secondsToAnswer, BattleOpponent opponent,
                               int playerScore, int opponentScore, BattleRound nextRound, List<BattleRoundResult> answerHistory,
                               int currentRound) {
        this.playerScore = 0;
        this.opponentScore = 0;
        this.status = status;
        this.battleId = battleId;
        this.roundQuantity = roundQuantity;
        this.secondsToAnswer = secondsToAnswer;
        this.opponent = opponent;
        this.playerScore = playerScore;
        this.opponentScore = opponentScore;
        this.nextRound = nextRound;
        // The list reference is stored as given, so later changes to the caller's list show
        // through getAnswerHistory.
        this.answerHistory = answerHistory;
        this.currentRound = currentRound;
    }

    public int getPlayerScore() {
        return playerScore;
    }

    public int getOpponentScore() {
        return opponentScore;
    }

    public String getStatus() {
        return status;
    }

    public long getBattleId() {
        return battleId;
    }

    public int getRoundQuantity() {
        return roundQuantity;
    }

    public int getSecondsToAnswer() {
        return secondsToAnswer;
    }

    public BattleOpponent getOpponent() {
        return opponent;
    }

    public BattleRound getNextRound() {
        return nextRound;
    }

    public List<BattleRoundResult> getAnswerHistory() {
        return answerHistory;
    }

    public int getCurrentRound() {
        return currentRound;
    }
}
