package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.g_2;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import d.d.b.m;

/**
 * Reads the extra-chance toggle as a boolean. When it is disabled, invoke yields false whatever
 * the cost or balance.
 */
final class IsExtraChanceEnabled$ExtraChanceToggle<T, R> implements g_2<T, R> {
    public static final IsExtraChanceEnabled$ExtraChanceToggle INSTANCE = new IsExtraChanceEnabled$ExtraChanceToggle();

    IsExtraChanceEnabled$ExtraChanceToggle() {
    }

    @Override
    public Object apply(Object o) {
        return apply((Toggle) o);
    }

    public final boolean apply(Toggle it) {
        m.b(it, "it");
        return it.isEnabled();
    }
}
