package com.drabenex.preguntados.triviathon.utils.rightanswer.core.action;

import com.drabenex.preguntados.triviathon.utils.economy.core.domain.model.RightAnswer;

import k.a.l0.n_2;

import m.f0.d.m_2;

final class RightAnswerQuantityMapper<T, R> implements n_2<T, R> {

    public static final RightAnswerQuantityMapper INSTANCE = new RightAnswerQuantityMapper();

    public final long toQuantity(RightAnswer it) {
        m_2.c(it, "it");

        return it.getQuantity();
    }

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException if anything other than a RightAnswer arrives.
        return toQuantity((RightAnswer) o);
    }
}
