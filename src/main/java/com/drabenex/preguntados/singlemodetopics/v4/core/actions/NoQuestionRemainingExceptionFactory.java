/*
 * Supplies the exception used to fail a question lookup when no question is left.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.NoQuestionRemainingException;

import com.annimon.stream.function.Supplier;

final class NoQuestionRemainingExceptionFactory implements Supplier<NoQuestionRemainingException> {
    public static final NoQuestionRemainingExceptionFactory INSTANCE = new NoQuestionRemainingExceptionFactory();

    NoQuestionRemainingExceptionFactory() {
    }

    @Override
    public final NoQuestionRemainingException get() {
        // Each call builds a new exception, so its stack trace shows where get was called.
        return new NoQuestionRemainingException("no questions remaining");
    }
}
