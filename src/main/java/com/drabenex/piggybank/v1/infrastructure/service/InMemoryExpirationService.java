package com.drabenex.piggybank.v1.infrastructure.service;

import com.drabenex.piggybank.v1.core.service.ExpirationService;

import f.b.a0;

import g.g0.d.m;

/**
 * Nothing is stored, so each subscription reads the clock again.
 */
public final class InMemoryExpirationService implements ExpirationService {
    @Override
    public a0<Long> getHideExpiration() {
        a0<Long> single = a0.c(HideExpirationCallable.INSTANCE);
        m.a(single, "Single.fromCallable { no…UTC).plusDays(3).millis }");
        return single;
    }
}
