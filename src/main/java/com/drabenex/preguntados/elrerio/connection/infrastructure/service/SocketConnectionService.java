/*
 * Manages one socket connection. connect returns a Completable that opens the socket when
 * subscribed, incoming messages flow through ConnectSubscriber and DispatchMessageConsumer to the
 * injected dispatcher, and send writes through the socket service. The connection field is the
 * shared state: ConnectSubscriber sets it, disconnect clears it, and connect and send test it to
 * decide what to do.
 */
package com.drabenex.preguntados.elrerio.connection.infrastructure.service;

import com.drabenex.preguntados.elrerio.connection.infrastructure.dispatcher.SocketEventsDispatcher;
import com.drabenex.preguntados.socket.core.domain.SocketService;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SocketConnectionService implements ConnectionService {

    /**
     * Package-private so that ConnectSubscriber and DispatchMessageConsumer can read these
     * dependencies directly.
     */
    final String connectionUrl;

    final SocketService socketService;

    final HeadersProvider headersProvider;

    final SocketEventsDispatcher socketEventsDispatcher;

    /**
     * Subscription to the incoming message stream. It is null before the first connect is
     * subscribed, and again after disconnect.
     */
    Disposable connection;

    public SocketConnectionService(String connectionUrl, SocketService socketService, HeadersProvider headersProvider, SocketEventsDispatcher socketEventsDispatcher) {
        Intrinsics.checkParameterIsNotNull(connectionUrl, "connectionUrl");
        Intrinsics.checkParameterIsNotNull(socketService, "socketService");
        Intrinsics.checkParameterIsNotNull(headersProvider, "headersProvider");
        Intrinsics.checkParameterIsNotNull(socketEventsDispatcher, "socketEventsDispatcher");
        this.connectionUrl = connectionUrl;
        this.socketService = socketService;
        this.headersProvider = headersProvider;
        this.socketEventsDispatcher = socketEventsDispatcher;
    }

    @Override
    public Completable connect() {
        // There are three cases. A null or disposed subscription opens a new connection, and a
        // live one completes at once without reconnecting. The field is set only when the returned
        // Completable is subscribed, so nothing connects before that.
        Disposable connection = this.connection;
        Completable completable;
        if (connection != null) {
            if (connection.isDisposed()) {
                completable = Completable.create(new ConnectSubscriber(this));
                Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi\u2026              }\n        }");

            } else {
                completable = Completable.complete();
                Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.complete()");

            }
        } else {
            completable = Completable.create(new ConnectSubscriber(this));
            Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.create { emi\u2026              }\n        }");

        }

        return completable;
    }

    @Override
    public void disconnect() {
        // The action disposes the message subscription and sets the field to null. After that,
        // send fails and connect opens a new connection.
        this.socketService.close().b(new Action() {
            @Override
            public final void run() {
                Disposable disposable = SocketConnectionService.this.connection;
                if (disposable != null) {
                    disposable.dispose();
                }

                SocketConnectionService.this.connection = null;
            }
        }).e();
    }

    @Override
    public Completable send(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        Completable result;
        // With no stored subscription, this fails with ConnectionNotEstablishedException instead
        // of calling the socket service.
        if (this.connection == null) {
            result = Completable.error(new ConnectionNotEstablishedException());
            Intrinsics.checkExpressionValueIsNotNull(result, "Completable.error(Connec\u2026otEstablishedException())");
        } else {
            result = this.socketService.send(message);
        }

        return result;
    }
}
