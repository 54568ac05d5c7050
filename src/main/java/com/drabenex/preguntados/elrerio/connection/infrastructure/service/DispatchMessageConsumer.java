/*
 * Receives each message string from the socket stream. It forwards the string to the dispatcher
 * held by the SocketConnectionService behind its ConnectSubscriber.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class DispatchMessageConsumer implements Consumer<String> {
    @Override
    public final void accept(String it) {
        SocketEventsDispatcher socketEventsDispatcher = connectSubscriber.connectionService.socketEventsDispatcher;
        // A null message fails here with an exception before dispatch, so dispatchers never
        // receive null.
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        socketEventsDispatcher.dispatch(it);
    }

    DispatchMessageConsumer(ConnectSubscriber subscriber) {
      connectSubscriber = subscriber;

    }

    final ConnectSubscriber connectSubscriber;
}
