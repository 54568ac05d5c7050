package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.c_2;

import d.d.b.m;

final class IsExtraChanceEnabled$EnabledAndNotDeprecated<T1, T2, R> implements c_2 {
    public static final IsExtraChanceEnabled$EnabledAndNotDeprecated INSTANCE = new IsExtraChanceEnabled$EnabledAndNotDeprecated();

    IsExtraChanceEnabled$EnabledAndNotDeprecated() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        return apply((Boolean) o, (Boolean) o1);
    }

    /**
     * The second argument is the availability result from isExtraChanceAvailable, not a raw
     * deprecation flag. Both must be true.
     */
    public final boolean apply(Boolean enabled, Boolean notDeprecated) {
        m.b(enabled, "enabled");
        m.b(notDeprecated, "notDeprecated");
        return enabled.booleanValue() && notDeprecated.booleanValue();
    }
}
