package com.drabenex.preguntados.survival.v2.infrastructure.service.connection;

import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.survival.v2.core.GameConnectionService;
import com.google.gson.Gson;

import java.util.Map;

import k.a.j0.b;
import k.a.l0.a;

import m.f0.d.m_2;
import m.p_2;
import m.q_2;
import m.y;

/**
 * connection is shared with the ConnectOnSubscribe helpers and with disconnect(). A null or
 * disposed value means the next connect opens a new socket.
 */
public final class DistinctSocketConnectionService implements GameConnectionService {
    b connection;
    private final EventDataParser eventDataParser = new EventDataParser(new Gson());
    private final HeadersFactory headersFactory;
    final SocketService socketService;
    private final SocketConnectionEventsHandler socketConnectionEventsHandler;
    final String socketUrl;

    public DistinctSocketConnectionService(SocketService socketService, String socketUrl, HeadersFactory headersFactory, SocketConnectionEventsHandler socketConnectionEventsHandler) {
        m_2.c(socketService, "socketService");
        m_2.c(socketUrl, "socketUrl");
        m_2.c(headersFactory, "headersFactory");
        m_2.c(socketConnectionEventsHandler, "socketConnectionEventsHandler");
        this.socketService = socketService;
        this.socketUrl = socketUrl;
        this.headersFactory = headersFactory;
        this.socketConnectionEventsHandler = socketConnectionEventsHandler;
    }

    private final k.a.b createConnection(Map<String, String> map) {
        k.a.b completable = k.a.b.l(new DistinctSocketConnectionService$ConnectOnSubscribe(this, map));
        m_2.b(completable, "Completable.create { emi…)\n            }\n        }");
        return completable;
    }

    /**
     * The handler is notified before the disconnect is started, so it sees the end while the
     * connection field is still set.
     */
    final void onConnectionEnded() {
        this.socketConnectionEventsHandler.onSocketConnectionEnd();
        disconnect().M();
    }

    /**
     * Same order as onConnectionEnded: report the error first, then tear down.
     */
    final void onConnectionError(Throwable error) {
        this.socketConnectionEventsHandler.onSocketError(error);
        disconnect().M();
    }

    // Parse and dispatch the message; a failure is only tracked, not rethrown.
    final void onMessageReceived(String message) {
        Object result;
        // The handler call is inside the try too, so an exception from parsing or handling never
        // leaves this method.
        try {
            EventDataParser.SocketMessage socketMessage = this.eventDataParser.parseEvent(message);
            this.socketConnectionEventsHandler.onSocketMessage(socketMessage);
            result = y.a;
            p_2.b(result);
        } catch (Throwable error) {
            result = q_2.a(error);
            p_2.b(result);
        }
        if (p_2.d(result) != null) {
            this.socketConnectionEventsHandler.trackHandlingError();
        }
    }

    @Override
    public k.a.b connect() {
        // "3" is the same value as API_VERSION in DistinctSocketConnectionServiceKt; change both
        // together.
        return createConnection(this.headersFactory.createHeadersForRandomGames("3"));
    }

    @Override
    public k.a.b connectTo(String connectionId) {
        m_2.c(connectionId, "connectionId");
        // Private rooms send the connection id in the headers. If a live connection already
        // exists, it is reused and these headers are not sent.
        return createConnection(this.headersFactory.createHeadersForPrivateRooms(connectionId, "3"));
    }

    @Override
    public k.a.b disconnect() {
        // The socket is closed first; the subscription is disposed and cleared only after that.
        // The order lets a later connect() see null and reconnect.
        k.a.b completable = this.socketService.close().c(k.a.b.z(new a() {
            @Override
            public final void run() {
                b disposable = DistinctSocketConnectionService.this.connection;
                if (disposable != null) {
                    disposable.dispose();
                }
                DistinctSocketConnectionService.this.connection = null;
            }
        }));
        m_2.b(completable, "socketService.close().an\u2026nection = null\n        })");
        return completable;
    }
}
