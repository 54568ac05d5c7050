/*
 * Shared supplier that GetQuestion passes to orElseThrow. Each get call creates a new
 * NoQuestionRemainingException with the message "no questions remaining".
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.exceptions.NoQuestionRemainingException;

import com.annimon.stream.function.Supplier;
final class NoQuestionRemainingExceptionFactory implements Supplier<NoQuestionRemainingException> {
    public static final NoQuestionRemainingExceptionFactory INSTANCE = new NoQuestionRemainingExceptionFactory();

    NoQuestionRemainingExceptionFactory() {
    }

    @Override
    public final NoQuestionRemainingException get() {
        return new NoQuestionRemainingException("no questions remaining");
    }
}
