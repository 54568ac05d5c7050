/*
 * Immutable holder that pairs an answer id with a user count. QuestionStatistics requires exactly
 * four of these, and neither value is validated here.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

public final class AnswerStatistics {
    private final long answerId;
    private final long usersAmount;

    public AnswerStatistics(long answerId, long usersAmount) {
        this.answerId = answerId;
        this.usersAmount = usersAmount;
    }

    public final long getAnswerId() {
        return this.answerId;
    }

    public final long getUsersAmount() {
        return this.usersAmount;
    }
}
