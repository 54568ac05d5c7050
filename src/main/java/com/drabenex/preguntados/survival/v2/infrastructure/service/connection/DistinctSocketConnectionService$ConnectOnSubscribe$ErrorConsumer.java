/*
 * Error callback on the socket message stream, choosing who hears about a failure.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import io.reactivex.CompletableEmitter;
import io.reactivex.functions.Consumer;

import m.f0.d.m_2;

final class DistinctSocketConnectionService$ConnectOnSubscribe$ErrorConsumer<T> implements Consumer<Throwable> {
    final DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe;
    final CompletableEmitter emitter;

    DistinctSocketConnectionService$ConnectOnSubscribe$ErrorConsumer(DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe, CompletableEmitter emitter) {
        this.connectOnSubscribe = connectOnSubscribe;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Throwable error) {
        CompletableEmitter emitter = this.emitter;
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // While the connect emitter is not disposed, the error fails the caller's Completable and
        // the service is not told. Once the emitter reports disposed, as after completion,
        // onConnectionError runs instead and notifies the handler before disconnecting.
        if (!emitter.isDisposed()) {
            this.emitter.onError(error);
            return;
        }
        DistinctSocketConnectionService distinctSocketConnectionService = this.connectOnSubscribe.service;
        Intrinsics.checkNotNullParameter(error, "it");
        distinctSocketConnectionService.onConnectionError(error);
    }
}
