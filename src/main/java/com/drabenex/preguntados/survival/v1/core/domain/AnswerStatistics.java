/*
 * Immutable value that pairs an answer id with a count of users, both held as longs and read back
 * through getters.
 */
package com.drabenex.preguntados.survival.v1.core.domain;

public final class AnswerStatistics {

    private final long answerId;
    private final long usersAmount;

    public AnswerStatistics(long answerId, long usersAmount) {
        this.answerId = answerId;
        this.usersAmount = usersAmount;
    }

    public final long getAnswerId() {
        return answerId;
    }

    public final long getUsersAmount() {
        return usersAmount;
    }
}
