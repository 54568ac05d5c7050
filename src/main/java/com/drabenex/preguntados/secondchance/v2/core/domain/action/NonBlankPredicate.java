package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;

import d.d.b.m;
import d.i.j;

/**
 * Maps each tag to a Boolean instead of dropping it, so an empty tag still produces a value.
 */
final class NonBlankPredicate<T, R> implements g_2<T, R> {

    public static final NonBlankPredicate INSTANCE;

    public final boolean isNotBlank(String it) {
        m.b(it, "it");
        return !j.a((CharSequence)it);
    }

    @Override
    public Object apply(Object o) {
        return this.isNotBlank((String)o);
    }

    static {
        INSTANCE = new NonBlankPredicate();
    }
}
