/*
 * Per-message callback on the socket stream that hands each text message to the service's
 * onMessageReceived.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import io.reactivex.functions.Consumer;

import m.f0.d.m_2;

final class DistinctSocketConnectionService$ConnectOnSubscribe$MessageConsumer<T> implements Consumer<String> {
    final DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe;

    DistinctSocketConnectionService$ConnectOnSubscribe$MessageConsumer(DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe) {
        this.connectOnSubscribe = connectOnSubscribe;
    }

    @Override
    public final void accept(String message) {
        DistinctSocketConnectionService distinctSocketConnectionService = this.connectOnSubscribe.service;
        Intrinsics.checkNotNullParameter(message, "it");
        // Because this runs in doOnNext after distinctUntilChanged, a message equal to the one
        // just before it never reaches here.
        distinctSocketConnectionService.onMessageReceived(message);
    }
}
