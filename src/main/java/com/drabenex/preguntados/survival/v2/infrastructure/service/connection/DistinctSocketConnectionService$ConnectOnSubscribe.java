/*
 * Subscription logic behind the service's connect Completable. It either completes at once on a
 * live connection or opens a new socket stream and stores its subscription in the service's
 * connection field. The Completable completes when the socket service runs CompleteEmitterAction
 * and can fail through ErrorConsumer. Messages, errors and stream completion are routed to the
 * service.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import java.util.Map;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.Disposable;

import m.f0.d.m_2;

final class DistinctSocketConnectionService$ConnectOnSubscribe implements CompletableOnSubscribe {
    final Map headers;
    final DistinctSocketConnectionService service;

    DistinctSocketConnectionService$ConnectOnSubscribe(DistinctSocketConnectionService distinctSocketConnectionService, Map map) {
        this.service = distinctSocketConnectionService;
        this.headers = map;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Reuse a live connection; a disposed one is replaced below.
        if (this.service.connection != null) {
            Disposable disposable = this.service.connection;
            if (disposable == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (!disposable.isDisposed()) {
                emitter.onComplete();
                return;
            }
        }
        DistinctSocketConnectionService distinctSocketConnectionService = this.service;
        // Consecutive duplicate messages are dropped before dispatch, and the chain is subscribed
        // at once; its Disposable becomes the shared connection state that disconnect later
        // disposes and clears.
        distinctSocketConnectionService.connection = distinctSocketConnectionService.socketService.connect(this.service.socketUrl, this.headers, new DistinctSocketConnectionService$ConnectOnSubscribe$CompleteEmitterAction(emitter)).distinctUntilChanged().doOnNext(new DistinctSocketConnectionService$ConnectOnSubscribe$MessageConsumer<>(this)).doOnError(new DistinctSocketConnectionService$ConnectOnSubscribe$ErrorConsumer<>(this, emitter)).doOnComplete(new DistinctSocketConnectionService$ConnectOnSubscribe$CompleteHandler(this)).subscribe();
    }
}
