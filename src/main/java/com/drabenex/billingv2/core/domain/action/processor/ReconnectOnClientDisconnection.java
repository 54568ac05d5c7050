/*
 * Processor that keeps the billing connection alive. Once started, it listens to the shared
 * connection event stream on the io scheduler and asks ConnectionService to connect again for each
 * Disconnected event. The resulting subscription is held in a CompositeDisposable owned by this
 * object.
 */
package com.drabenex.billingv2.core.domain.action.processor;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.Completable;

import io.reactivex.schedulers.Schedulers;

import com.drabenex.billingv2.core.domain.event.ConnectionEvent;
import com.drabenex.billingv2.core.domain.service.ConnectionService;

import io.reactivex.CompletableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ReconnectOnClientDisconnection implements Processor {
    private final Observable<ConnectionEvent> connectionObservable;
    private final ConnectionService connectionService;
    /**
     * Collects the subscription created in start so that it can be disposed as a group.
     */
    private final CompositeDisposable subscription;

    public ReconnectOnClientDisconnection(Observable<ConnectionEvent> connectionObservable, ConnectionService connectionService) {
        Intrinsics.checkParameterIsNotNull(connectionObservable, "connectionObservable");
        Intrinsics.checkParameterIsNotNull(connectionService, "connectionService");
        this.connectionObservable = connectionObservable;
        this.connectionService = connectionService;
        this.subscription = new CompositeDisposable();
    }


    @Override
    public void start() {
        Disposable connectionDisposable = connectionObservable
                .observeOn(Schedulers.io())
                .filter(DisconnectedEventFilter.INSTANCE)
                .flatMapCompletable(new Function<ConnectionEvent, CompletableSource>() {
                    @Override
                    public final Completable apply(ConnectionEvent it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // onErrorComplete turns a failed connect into completion, so the error
                        // does not terminate flatMapCompletable and end the listener. The next
                        // Disconnected event tries again.
                        return connectionService.connect().onErrorComplete();
                    }
                }).subscribe();
        Intrinsics.checkExpressionValueIsNotNull(connectionDisposable, "connectionObservable\n   \u2026             .subscribe()");
        DisposableKt.addTo(connectionDisposable, subscription);
    }

}
