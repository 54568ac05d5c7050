/*
 * Starts joining a room by opening the socket connection through the injected
 * SocketConnectionService.
 */
package com.drabenex.preguntados.elrerio.room.core.action;

import com.drabenex.preguntados.elrerio.connection.infrastructure.service.SocketConnectionService;

import io.reactivex.rxjava3.core.Completable;

public final class JoinRoom {
    private final SocketConnectionService connectionService;

    public JoinRoom(SocketConnectionService connectionService) {
        this.connectionService = connectionService;
    }

    /**
     * Returns the service's connect Completable as is, so the caller decides when to subscribe.
     */
    public final Completable invoke() {
        return this.connectionService.connect();
    }

}
