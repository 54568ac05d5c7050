package com.drabenex.preguntados.extrachance.core.domain.action;

import c.b.d.c_2;

import d.d.b.m;

final class IsExtraChanceEnabled$NotDeprecatedOrAffordable<T1, T2, R> implements c_2 {
    public static final IsExtraChanceEnabled$NotDeprecatedOrAffordable INSTANCE = new IsExtraChanceEnabled$NotDeprecatedOrAffordable();

    IsExtraChanceEnabled$NotDeprecatedOrAffordable() {
    }

    @Override
    public Object apply(Object o, Object o1) {
        return apply((Boolean) o, (Boolean) o1);
    }

    /**
     * Returns false only when credits are deprecated and the cost can't be afforded. For example,
     * deprecated=true with affordable=false gives false, while deprecated=false always gives true.
     */
    public final boolean apply(Boolean isCreditsDeprecated, Boolean canAffordPurchase) {
        m.b(isCreditsDeprecated, "isCreditsDeprecated");
        m.b(canAffordPurchase, "canAffordPurchase");
        return !isCreditsDeprecated.booleanValue() || canAffordPurchase.booleanValue();
    }
}
