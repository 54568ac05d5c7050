package com.drabenex.piggybank.v1.core.action;

import c.b.b_2;

import com.drabenex.preguntados.analytics.core.actions.RegisterEvents;

import d.d.b.m;

public final class RegisterAnalyticsEvents {
    final RegisterEvents registerEvents;

    public RegisterAnalyticsEvents(RegisterEvents register) {
        m.b(register, "register");
        registerEvents = register;
    }

    /**
     * RegisterEventsAction reads the tracker's event names when it runs, not when invoke is
     * called.
     */
    public final b_2 invoke() {
        b_2 completable = b_2.a((c.b.d.a_2) new RegisterEventsAction(this));
        m.a(completable, "Completable.fromAction {\u2026icsTracker.getEvents()) }");
        return completable;
    }
}
