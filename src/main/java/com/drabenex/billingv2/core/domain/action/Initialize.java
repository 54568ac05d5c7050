package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.service.ConnectionService;

import java.util.concurrent.Callable;

import k.a.b;
import k.a.f_2;

import m.f0.d.m_2;

public final class Initialize {

    private final ConnectionService connectionService;

    public Initialize(ConnectionService connectionService) {
        m_2.c(connectionService, "connectionService");
        this.connectionService = connectionService;
    }

    public final b invoke() {
        // initialize is requested first. connect is requested only when the callable runs.
        b completable = this.connectionService.initialize().c(b.m(new Callable<f_2>() {
            @Override
            public final b call() {
                return Initialize.this.connectionService.connect();
            }
        }));
        m_2.b(completable, "connectionService.initia…ctionService.connect() })");
        return completable;
    }
}
