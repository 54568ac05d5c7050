package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.g_2;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import d.d.b.m;

/**
 * Reads the credits-deprecated toggle as a boolean. When it is enabled, affordability decides
 * availability.
 */
final class IsExtraChanceEnabled$CreditsDeprecatedToggle<T, R> implements g_2<T, R> {
    public static final IsExtraChanceEnabled$CreditsDeprecatedToggle INSTANCE = new IsExtraChanceEnabled$CreditsDeprecatedToggle();

    IsExtraChanceEnabled$CreditsDeprecatedToggle() {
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
