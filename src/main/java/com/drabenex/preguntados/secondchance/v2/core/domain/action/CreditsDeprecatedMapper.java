package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import d.d.b.m;

/**
 * True means credits are deprecated. V2 then depends on the player being able to afford the
 * power-up with credits.
 */
final class CreditsDeprecatedMapper<T, R> implements g_2<T, R> {

    public static final CreditsDeprecatedMapper INSTANCE;

    public final boolean isToggleEnabled(Toggle it) {
        m.b(it, "it");
        return it.isEnabled();
    }

    @Override
    public Object apply(Object o) {
        return this.isToggleEnabled((Toggle)o);
    }

    static {
        INSTANCE = new CreditsDeprecatedMapper();
    }
}
