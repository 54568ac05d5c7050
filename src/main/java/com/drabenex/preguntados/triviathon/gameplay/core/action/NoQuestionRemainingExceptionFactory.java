package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.exceptions.NoQuestionRemainingException;

import h.c.a.l.g_2;

final class NoQuestionRemainingExceptionFactory implements g_2<NoQuestionRemainingException> {
    public static final NoQuestionRemainingExceptionFactory INSTANCE = new NoQuestionRemainingExceptionFactory();

    NoQuestionRemainingExceptionFactory() {
    }

    @Override
    public final NoQuestionRemainingException get() {
        return new NoQuestionRemainingException("no questions remaining");
    }
}
