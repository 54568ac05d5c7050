/*
 * An answer bound to one round number, which cannot change after construction. Each subclass
 * decides the Result from the asked round and the index of the correct answer.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.answer;

public abstract class UserAnswer {
    private final long roundNumber;

    public UserAnswer(long roundNumber) {
        this.roundNumber = roundNumber;
    }

    /**
     * This is a plain equality check, so an answer stored for round 3 matches only round 3.
     */
    protected final boolean isForRound(long roundNumber) {
        return getRoundNumber() == roundNumber;
    }

    public abstract Result getResult(long roundNumber, int correctAnswer);

    public long getRoundNumber() {
        return this.roundNumber;
    }
}
