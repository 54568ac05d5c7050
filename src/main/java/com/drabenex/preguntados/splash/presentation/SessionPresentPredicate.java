package com.drabenex.preguntados.splash.presentation;

import f.b.j0.p;

import g.f0.d.m;

/**
 * Passes only true values; a() unboxes the Boolean that checkSession returns.
 */
final class SessionPresentPredicate<T> implements p<Boolean> {
    public static final SessionPresentPredicate INSTANCE = new SessionPresentPredicate();

    SessionPresentPredicate() {
    }

    @Override
    public boolean a(Boolean hasSession) {
        return checkSession(hasSession);
    }

    public final Boolean checkSession(Boolean hasSession) {
        m.b(hasSession, "hasSession");
        return hasSession;
    }
}
