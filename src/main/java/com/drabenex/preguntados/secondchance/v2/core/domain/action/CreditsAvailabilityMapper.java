package com.drabenex.preguntados.secondchance.v2.core.domain.action;

import c.b.d.g_2;
import c.b.r;

import d.d.b.m;

final class CreditsAvailabilityMapper<T, R> implements g_2 {

    /**
     * The flag's value is ignored here. Affordability is always looked up and only combined with
     * the flag afterwards.
     */
    public final r<Boolean> map(Boolean it) {
        m.b(it, "it");
        return this.parent.enabled.canAffordPowerUp();
    }

    @Override
    public Object apply(Object o) {
        return this.map((Boolean)o);
    }

    final CreditsAvailabilityCheck parent;

    CreditsAvailabilityMapper(CreditsAvailabilityCheck parent) {
        this.parent = parent;
    }
}
