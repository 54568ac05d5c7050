package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.g_2;

import d.d.b.m;

/**
 * Returns false for every Throwable it receives; the error itself is discarded.
 */
final class ErrorToFalse<T, R> implements g_2 {
    public static final ErrorToFalse INSTANCE = new ErrorToFalse();

    @Override
    public Object apply(Object it) {
        return Boolean.valueOf(alwaysFalse((Throwable) it));
    }

    public final boolean alwaysFalse(Throwable it) {
        m.b(it, "it");
        return false;
    }
}
