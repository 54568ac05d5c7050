/*
 * Action run when the socket message stream completes; it forwards to the service's
 * onConnectionEnded, which notifies the events handler and disconnects.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import k.a.l0.a;

final class DistinctSocketConnectionService$ConnectOnSubscribe$CompleteHandler implements Action {
    final DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe;

    DistinctSocketConnectionService$ConnectOnSubscribe$CompleteHandler(DistinctSocketConnectionService$ConnectOnSubscribe connectOnSubscribe) {
        this.connectOnSubscribe = connectOnSubscribe;
    }

    @Override
    public final void run() {
        this.connectOnSubscribe.service.onConnectionEnded();
    }
}
