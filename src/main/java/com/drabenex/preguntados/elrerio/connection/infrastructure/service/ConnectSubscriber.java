/*
 * Runs on each subscription to the Completable built by SocketConnectionService.connect. It opens
 * the socket with the service's URL and freshly provided headers, then stores the resulting
 * subscription in the service's connection field.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

final class ConnectSubscriber implements CompletableOnSubscribe {

    final SocketConnectionService connectionService;

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        // Messages go to DispatchMessageConsumer. tryOnError skips an emitter that has already
        // finished instead of raising an undeliverable error.
        connectionService.connection = connectionService.socketService
                .connect(connectionService.connectionUrl, connectionService.headersProvider.provide(), new CompleteEmitterAction(emitter))
                .subscribe(new DispatchMessageConsumer(this), emitter::tryOnError);
    }

    ConnectSubscriber(SocketConnectionService connectionService) {
        this.connectionService = connectionService;
    }
}
