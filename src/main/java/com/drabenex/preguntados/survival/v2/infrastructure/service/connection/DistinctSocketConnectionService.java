/*
 * Game connection service that reuses one socket subscription while it is live and turns its
 * messages into parsed events for a SocketConnectionEventsHandler. connect and connectTo differ
 * only in the headers they build, both tagged with API version "3", and share ConnectOnSubscribe,
 * which reads and writes the connection field. Stream end and stream errors both notify the
 * handler and then call disconnect, whose clean-up clears connection so the next connect opens a
 * fresh socket.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.survival.v2.core.GameConnectionService;
import com.google.gson.Gson;

import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.ResultKt;
import m.y;

public final class DistinctSocketConnectionService implements GameConnectionService {
    /**
     * Current socket subscription, or null before the first connect and after disconnect clean-up;
     * package-visible because ConnectOnSubscribe reads and writes it.
     */
    Disposable connection;
    private final EventDataParser eventDataParser = new EventDataParser(new Gson());
    private final HeadersFactory headersFactory;
    final SocketService socketService;
    private final SocketConnectionEventsHandler socketConnectionEventsHandler;
    final String socketUrl;

    public DistinctSocketConnectionService(SocketService socketService, String socketUrl, HeadersFactory headersFactory, SocketConnectionEventsHandler socketConnectionEventsHandler) {
        Intrinsics.checkNotNullParameter(socketService, "socketService");
        Intrinsics.checkNotNullParameter(socketUrl, "socketUrl");
        Intrinsics.checkNotNullParameter(headersFactory, "headersFactory");
        Intrinsics.checkNotNullParameter(socketConnectionEventsHandler, "socketConnectionEventsHandler");
        this.socketService = socketService;
        this.socketUrl = socketUrl;
        this.headersFactory = headersFactory;
        this.socketConnectionEventsHandler = socketConnectionEventsHandler;
    }

    private final k.a.b createConnection(Map<String, String> map) {
        k.a.b completable = k.a.b.l(new DistinctSocketConnectionService$ConnectOnSubscribe(this, map));
        Intrinsics.checkNotNullExpressionValue(completable, "Completable.create { emi…)\n            }\n        }");
        return completable;
    }

    final void onConnectionEnded() {
        // The handler is told of the end before disconnect() is called, while connection still
        // holds the old subscription.
        this.socketConnectionEventsHandler.onSocketConnectionEnd();
        disconnect().M();
    }

    final void onConnectionError(Throwable error) {
        // Same order as onConnectionEnded, with the Throwable passed to onSocketError.
        this.socketConnectionEventsHandler.onSocketError(error);
        disconnect().M();
    }

    // Parse and dispatch the message; a failure is only tracked, not rethrown.
    final void onMessageReceived(String message) {
        Object result;
        try {
            EventDataParser.SocketMessage socketMessage = this.eventDataParser.parseEvent(message);
            this.socketConnectionEventsHandler.onSocketMessage(socketMessage);
            result = Unit.INSTANCE;
            Result.b(result);
        } catch (Throwable error) {
            result = ResultKt.a(error);
            Result.b(result);
        }
        if (Result.d(result) != null) {
            this.socketConnectionEventsHandler.trackHandlingError();
        }
    }

    @Override
    public k.a.b connect() {
        return createConnection(this.headersFactory.createHeadersForRandomGames("3"));
    }

    @Override
    public k.a.b connectTo(String connectionId) {
        Intrinsics.checkNotNullParameter(connectionId, "connectionId");
        // Private rooms put connectionId into the headers; otherwise the flow matches connect().
        return createConnection(this.headersFactory.createHeadersForPrivateRooms(connectionId, "3"));
    }

    @Override
    public k.a.b disconnect() {
        // The clean-up disposes any stored subscription and then nulls connection, so a later
        // ConnectOnSubscribe opens a new socket instead of completing at once.
        k.a.b completable = this.socketService.close().c(k.a.b.z(new Action() {
            @Override
            public final void run() {
                Disposable disposable = DistinctSocketConnectionService.this.connection;
                if (disposable != null) {
                    disposable.dispose();
                }
                DistinctSocketConnectionService.this.connection = null;
            }
        }));
        Intrinsics.checkNotNullExpressionValue(completable, "socketService.close().an\u2026nection = null\n        })");
        return completable;
    }
}
