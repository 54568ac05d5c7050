package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import k.a.c;
import k.a.l0.f_2;

import m.f0.d.m_2;

/**
 * While the connect emitter is still live, errors fail the pending connect call. After that, they
 * go to onConnectionError, which reports them and disconnects.
 */
final class DistinctSocketConnectionService$ConnectOnSubscribe$ErrorConsumer<T> implements f_2<Throwable> {
    final DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe;
    final c emitter;

    DistinctSocketConnectionService$ConnectOnSubscribe$ErrorConsumer(DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe, c emitter) {
        this.connectOnSubscribe = connectOnSubscribe;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable error) {
        c emitter = this.emitter;
        m_2.b(emitter, "emitter");
        if (!emitter.isDisposed()) {
            this.emitter.onError(error);
            return;
        }
        DistinctSocketConnectionService distinctSocketConnectionService = this.connectOnSubscribe.service;
        m_2.b(error, "it");
        distinctSocketConnectionService.onConnectionError(error);
    }
}
