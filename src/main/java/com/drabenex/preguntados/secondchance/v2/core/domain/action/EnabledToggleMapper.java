package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;

import com.drabenex.preguntados.toggles.core.domain.Toggle;

import d.d.b.m;

/**
 * Maps the v2 toggle to its enabled flag. False ends invoke() with false before the tag is read.
 */
final class EnabledToggleMapper<T, R> implements g_2<T, R> {

    public static final EnabledToggleMapper INSTANCE;

    public final boolean isToggleEnabled(Toggle it) {
        m.b(it, "it");
        return it.isEnabled();
    }

    @Override
    public Object apply(Object o) {
        return this.isToggleEnabled((Toggle)o);
    }

    static {
        INSTANCE = new EnabledToggleMapper();
    }
}
