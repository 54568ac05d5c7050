package com.drabenex.billingv2.core.domain.action.processor;

import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.service.ConnectionService;

import k.a.f_2;
import k.a.j0.a;
import k.a.j0.b;
import k.a.l0.n_2;
import k.a.t;

import m.f0.d.m_2;

/**
 * Calls ConnectionService.connect each time the shared connection stream reports a Disconnected
 * event.
 */
public final class ReconnectOnClientDisconnection implements Processor {
    private final t<ConnectionEvent> connectionObservable;
    private final ConnectionService connectionService;
    private final a subscription;

    public ReconnectOnClientDisconnection(t<ConnectionEvent> connectionObservable, ConnectionService connectionService) {
        m_2.c(connectionObservable, "connectionObservable");
        m_2.c(connectionService, "connectionService");
        this.connectionObservable = connectionObservable;
        this.connectionService = connectionService;
        this.subscription = new a();
    }


    @Override
    public void start() {
        // Every Disconnected event starts its own connect call, so several disconnections in a row
        // give several connects. The disposable is kept in subscription.
        b connectionDisposable = connectionObservable
                .observeOn(k.a.s0.a.c())
                .filter(DisconnectedEventFilter.INSTANCE)
                .flatMapCompletable(new n_2<ConnectionEvent, f_2>() {
                    @Override
                    public final k.a.b apply(ConnectionEvent it) {
                        m_2.c(it, "it");
                        return connectionService.connect();
                    }
                }).M();
        m_2.b(connectionDisposable, "connectionObservable\n   \u2026             .subscribe()");
        k.a.r0.a.a(connectionDisposable, subscription);
    }

}
