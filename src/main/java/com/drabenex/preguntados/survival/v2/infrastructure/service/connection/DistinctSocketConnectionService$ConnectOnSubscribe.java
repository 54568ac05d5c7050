package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import java.util.Map;

import k.a.c;
import k.a.e_2;
import k.a.j0.b;

import m.f0.d.m_2;

/**
 * Subscribing either reuses the live connection or opens a new one and stores its subscription in
 * service.connection.
 */
final class DistinctSocketConnectionService$ConnectOnSubscribe implements e_2 {
    final Map headers;
    final DistinctSocketConnectionService service;

    DistinctSocketConnectionService$ConnectOnSubscribe(DistinctSocketConnectionService distinctSocketConnectionService, Map map) {
        this.service = distinctSocketConnectionService;
        this.headers = map;
    }

    @Override
    public final void a(c emitter) {
        m_2.c(emitter, "emitter");
        // Reuse a live connection; a disposed one is replaced below.
        if (this.service.connection != null) {
            b disposable = this.service.connection;
            if (disposable == null) {
                m_2.i();
                throw null;
            }
            // A live connection completes at once, whatever headers this call carries.
            if (!disposable.isDisposed()) {
                emitter.onComplete();
                return;
            }
        }
        DistinctSocketConnectionService distinctSocketConnectionService = this.service;
        // Consecutive identical messages reach onMessageReceived once. Completion is signalled
        // only through CompleteEmitterAction, not here.
        distinctSocketConnectionService.connection = distinctSocketConnectionService.socketService.connect(this.service.socketUrl, this.headers, new DistinctSocketConnectionService$ConnectOnSubscribe$CompleteEmitterAction(emitter)).distinctUntilChanged().doOnNext(new DistinctSocketConnectionService$ConnectOnSubscribe$MessageConsumer<>(this)).doOnError(new DistinctSocketConnectionService$ConnectOnSubscribe$ErrorConsumer<>(this, emitter)).doOnComplete(new DistinctSocketConnectionService$ConnectOnSubscribe$CompleteHandler(this)).subscribe();
    }
}
