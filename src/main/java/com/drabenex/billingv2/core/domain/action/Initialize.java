/*
 * Brings the billing connection up by calling initialize and then connect on the same
 * ConnectionService.
 */
package com.drabenex.billingv2.core.domain.action;

import com.drabenex.billingv2.core.domain.service.ConnectionService;

import java.util.concurrent.Callable;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;

import kotlin.jvm.internal.Intrinsics;

public final class Initialize {

    private final ConnectionService connectionService;

    public Initialize(ConnectionService connectionService) {
        Intrinsics.checkParameterIsNotNull(connectionService, "connectionService");
        this.connectionService = connectionService;
    }

    public final Completable invoke() {
        // defer builds the connect Completable only after initialize completes, so connect is
        // never called when initialize fails, and it is called once for each subscription.
        Completable completable = this.connectionService.initialize().andThen(Completable.defer(new Callable<CompletableSource>() {
            @Override
            public final Completable call() {
                return Initialize.this.connectionService.connect();
            }
        }));
        Intrinsics.checkExpressionValueIsNotNull(completable, "connectionService.initia…ctionService.connect() })");
        return completable;
    }
}
