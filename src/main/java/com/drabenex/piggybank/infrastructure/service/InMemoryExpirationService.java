package com.drabenex.piggybank.infrastructure.service;

import com.drabenex.piggybank.core.service.ExpirationService;

import j.a.c0;

import l.f0.d.m_2;

public final class InMemoryExpirationService implements ExpirationService {
    /**
     * Returns a hiding expiration.
     *
     * @return a hiding expiration
     */
    @Override
    public c0<Long> getHideExpiration() {
        // The time is read inside the shared stateless callable, not when this method runs.
        c0 expiration = c0.c(HideExpirationCallable.INSTANCE);
        m_2.a(expiration, "Single.fromCallable { no…UTC).plusDays(3).millis }");
        return expiration;
    }
}
