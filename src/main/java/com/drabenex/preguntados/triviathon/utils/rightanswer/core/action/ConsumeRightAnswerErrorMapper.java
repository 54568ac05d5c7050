package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import k.a.b;
import k.a.f_2;
import k.a.l0.n_2;

import m.f0.d.m_2;

final class ConsumeRightAnswerErrorMapper<T, R> implements n_2<Throwable, f_2> {

    public static final ConsumeRightAnswerErrorMapper INSTANCE = new ConsumeRightAnswerErrorMapper();

    @Override
    public final b apply(Throwable it) {
        m_2.c(it, "it");

        // The incoming throwable is discarded; the result is always built from
        // NotEnoughRightAnswerFactory.
        return b.y(NotEnoughRightAnswerFactory.INSTANCE);
    }
}
