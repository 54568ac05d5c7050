package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.c_2;

import d.d.b.m;

final class CreditsOrDeprecatedCombiner<T1, T2, R> implements c_2 {

    public static final CreditsOrDeprecatedCombiner INSTANCE;

    public final boolean combine(Boolean isCreditsDeprecated, Boolean canAffordPurchase) {
        m.b(isCreditsDeprecated, "isCreditsDeprecated");
        m.b(canAffordPurchase, "canAffordPurchase");
        // True unless credits are deprecated and the power-up is unaffordable. For example,
        // deprecated=true with canAfford=false gives false, while deprecated=false with
        // canAfford=false gives true.
        return isCreditsDeprecated == false || canAffordPurchase == true;
    }

    @Override
    public Object apply(Object o, Object o1) {
        return this.combine((Boolean)o, (Boolean)o1);
    }

    static {
        INSTANCE = new CreditsOrDeprecatedCombiner();
    }
}
