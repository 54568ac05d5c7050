package com.drabenex.dashboard.domain;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable match snapshot; opponent and status must be non-null, while scores accept any int,
 * including negatives.
 */
public final class Match {
    private final long id;
    private final Opponent opponent;
    private final int myScore;
    private final int opponentScore;
    private final Status status;

    /**
     * Whose move it is, or whether the match awaits approval or has ended.
     */
    public enum Status {
        Challenge,
        YourTurn,
        TheirTurn,
        PendingApproval,
        Ended
    }

    public Match(long id, Opponent opponent, int myScore, int opponentScore, Status status) {
        Intrinsics.checkParameterIsNotNull(opponent, "opponent");
        Intrinsics.checkParameterIsNotNull(status, "status");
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
}
