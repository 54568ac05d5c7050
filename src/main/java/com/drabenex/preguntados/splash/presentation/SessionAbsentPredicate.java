package com.drabenex.preguntados.splash.presentation;

import f.b.j0.p;

import g.f0.d.m;

/**
 * Passes only false values, so users without a session are sent to login.
 */
final class SessionAbsentPredicate<T> implements p<Boolean> {
    public static final SessionAbsentPredicate INSTANCE = new SessionAbsentPredicate();

    SessionAbsentPredicate() {
    }

    @Override
    public final boolean a(Boolean userSession) {
        m.b(userSession, "userSession");
        return !userSession.booleanValue();
    }
}
