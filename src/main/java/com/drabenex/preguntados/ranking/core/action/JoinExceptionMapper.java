package com.drabenex.preguntados.ranking.core.action;

import com.drabenex.preguntados.ranking.core.domain.exception.JoinException;

import e.b.b_2;
import e.b.f_2;
import e.b.j0.n;

import f.e0.d.m;

/**
 * Turns any join error into a JoinException and ignores the original throwable.
 */
final class JoinExceptionMapper<T, R> implements n<Throwable, f_2> {
    public static final JoinExceptionMapper INSTANCE = new JoinExceptionMapper();

    @Override
    public final b_2 apply(Throwable throwable) {
        m.b(throwable, "it");
        return b_2.a(new JoinException());
    }

    JoinExceptionMapper() {
    }
}
