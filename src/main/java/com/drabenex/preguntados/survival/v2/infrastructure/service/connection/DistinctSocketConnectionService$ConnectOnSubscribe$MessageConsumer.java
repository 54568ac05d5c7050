package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import k.a.l0.f_2;

import m.f0.d.m_2;

/**
 * Passes each stream message to the service, which parses it and swallows any failure.
 */
final class DistinctSocketConnectionService$ConnectOnSubscribe$MessageConsumer<T> implements f_2<String> {
    final DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe;

    DistinctSocketConnectionService$ConnectOnSubscribe$MessageConsumer(DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe) {
        this.connectOnSubscribe = connectOnSubscribe;
    }

    @Override
    public final void accept(String message) {
        DistinctSocketConnectionService distinctSocketConnectionService = this.connectOnSubscribe.service;
        m_2.b(message, "it");
        distinctSocketConnectionService.onMessageReceived(message);
    }
}
