package com.drabenex.preguntados.gdpr.core.action;

import com.drabenex.preguntados.gdpr.core.model.Toggle;

import f.b.j0.Function;

import g.f0.d.Intrinsics;

/**
 * Shared instance that maps a GDPR Toggle to its enabled flag. apply returns it boxed as a
 * Boolean.
 */
final class ToggleEnabledMapper<T, R> implements Function<T, R> {
    public static final ToggleEnabledMapper INSTANCE = new ToggleEnabledMapper();

    public final boolean isToggleEnabled(Toggle it) {
        Intrinsics.b(it, "it");
        return it.getEnabled();
    }

    @Override
    public Object apply(Object o) {
        return isToggleEnabled((Toggle) o);
    }
}
