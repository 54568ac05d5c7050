/*
 * Immutable snapshot of one match as the current player sees it: the opponent, both scores, a turn
 * or lifecycle Status and an optional end Result. Each is-method compares one of these two fields
 * with a single constant, so status and result are queried separately and never checked against
 * each other.
 */
package com.drabenex.dashboard.domain;

import kotlin.jvm.internal.Intrinsics;

public final class Match {
    private final long id;
    private final Opponent opponent;
    private final int myScore;
    private final int opponentScore;
    private final Status status;
    private final String languageCode;
    private final Result endResult;
    private final long timeRemaining;

    /**
     * Each value has one matching predicate below; YourTurn is read through isMyTurn.
     */
    public enum Status {
        Challenge,
        YourTurn,
        TheirTurn,
        PendingApproval,
        Ended
    }

    /**
     * How an ended match finished; null while it is not ended.
     */
    public enum Result {
        Won,
        Lost,
        Other
    }

    public Match(long id, Opponent opponent, int myScore, int opponentScore, Status status) {
        // This shorter form uses an empty language code, no end result and zero time remaining, so
        // isWon, isLost and getEndedOtherReason are all false.
        this(id, "", opponent, myScore, opponentScore, status, null, 0L);
    }

    public Match(long id, String languageCode, Opponent opponent, int myScore, int opponentScore, Status status,
                 Result endResult, long timeRemaining) {
        // languageCode, opponent and status are rejected when null, while endResult may be null.
        Intrinsics.checkParameterIsNotNull(languageCode, "languageCode");
        Intrinsics.checkParameterIsNotNull(opponent, "opponent");
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.languageCode = languageCode;
        this.endResult = endResult;
        this.timeRemaining = timeRemaining;
        this.id = id;
        this.opponent = opponent;
        this.myScore = myScore;
        this.opponentScore = opponentScore;
        this.status = status;
    }

    public final long getId() {
        return this.id;
    }

    public final int getMyScore() {
        return this.myScore;
    }

    public final Opponent getOpponent() {
        return this.opponent;
    }

    public final int getOpponentScore() {
        return this.opponentScore;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final String getLanguageCode() {
        return this.languageCode;
    }

    /**
     * Stored as passed in; the shorter constructor sets it to 0.
     */
    public final long getTimeRemaining() {
        return this.timeRemaining;
    }

    /**
     * With no endResult, isWon, isLost and getEndedOtherReason are all false, whatever the status.
     */
    public final boolean isWon() {
        return this.endResult == Result.Won;
    }

    public final boolean isLost() {
        return this.endResult == Result.Lost;
    }

    public final boolean getEndedOtherReason() {
        return this.endResult == Result.Other;
    }

    public final boolean isAChallenge() {
        return this.status == Status.Challenge;
    }

    public final boolean isTheirTurn() {
        return this.status == Status.TheirTurn;
    }

    public final boolean isPendingApproval() {
        return this.status == Status.PendingApproval;
    }

    /**
     * Depends only on status; endResult is not consulted.
     */
    public final boolean isEnded() {
        return this.status == Status.Ended;
    }

    public final boolean isMyTurn() {
        return this.status == Status.YourTurn;
    }
}
