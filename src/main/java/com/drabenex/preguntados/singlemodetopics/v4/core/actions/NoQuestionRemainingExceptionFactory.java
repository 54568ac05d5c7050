package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.NoQuestionRemainingException;

import h.c.a.l.g_2;

/**
 * Stateless shared instance.
 */
final class NoQuestionRemainingExceptionFactory implements g_2 {
    public static final NoQuestionRemainingExceptionFactory INSTANCE = new NoQuestionRemainingExceptionFactory();

    NoQuestionRemainingExceptionFactory() {
    }

    @Override
    public final NoQuestionRemainingException get() {
        return new NoQuestionRemainingException("no questions remaining");
    }
}
