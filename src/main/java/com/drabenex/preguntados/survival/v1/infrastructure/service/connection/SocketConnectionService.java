/*
 * Keeps one socket connection for the survival game and routes its messages. connect opens the
 * socket through the join retry policy, parses each frame and passes it to the handler for its
 * event type. It also stores any connection id a frame carries, so reconnections send it back.
 * connectionDisposable is the shared state: connect sets it, a later connect checks it to avoid a
 * second socket, and disconnect clears it once close terminates.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service.connection;

import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.survival.v1.core.GameConnectionService;
import com.drabenex.preguntados.survival.v1.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.survival.v1.infrastructure.ErrorCode;
import com.drabenex.preguntados.survival.v1.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v1.infrastructure.service.EventDataParser;
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.GameErrorHandler;
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.handler.MessageHandler;
import com.drabenex.preguntados.survival.v1.infrastructure.service.connection.retry.JoinGameRetryPolicy;
import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.Subject;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

import java.util.Map;

public final class SocketConnectionService implements GameConnectionService {
    /**
     * Subscription to the socket stream; when it is non-null and not disposed, the service counts
     * as connected.
     */
    Disposable connectionDisposable;
    final String socketUrl;
    /**
     * Keyed by the event type of a parsed message; handleSocketMessage ignores a type with no
     * entry.
     */
    private final Map<String, MessageHandler> handlers;
    final SocketService socketService;
    final EventDataParser eventDataParser;
    /**
     * Receives CONNECTION_ERROR once the connect Completable has already completed or been
     * disposed.
     */
    final Subject<GameErrorHandler.GameErrorData> findGameErrorSubject;
    private final SessionConfiguration sessionConfiguration;
    private final ConnectionIdRepository connectionIdRepository;
    private final JoinGameRetryPolicy joinGameRetryPolicy;

    /**
     * Headers for a first join with no connection id: the session cookie and the player id as a
     * decimal string.
     */
    final Map<String, String> createHeaders() {
        return MapsKt.mapOf(TuplesKt.to("Cookie", this.sessionConfiguration.getCookie()), TuplesKt.to("player-id", String.valueOf(this.sessionConfiguration.getPlayerId())));
    }

    // Accessors for the private members used by the connection callbacks of this package
    public static final Map<String, String> access$createHeadersForReconnection(SocketConnectionService service, long connectionId) {
        return service.createReconnectionHeaders(connectionId);
    }

    public static final ConnectionIdRepository access$getConnectionIdRepository$p(SocketConnectionService service) {
        return service.connectionIdRepository;
    }

    public static final void access$handleSocketMessage(SocketConnectionService service, EventDataParser.SocketMessage message) {
        service.handleSocketMessage(message);
    }

    @Override
    public Completable connect() {
        // Nothing runs until subscription; each subscribe goes through ConnectOnSubscribe, which
        // reuses a connection that is still live.
        return Completable.create(new ConnectOnSubscribe(this));
    }

    @Override
    public Completable disconnect() {
        // DisconnectAction runs once close terminates, whether it completes or fails.
        return this.socketService.close().doOnTerminate(new DisconnectAction(this));
    }

    /**
     * Evaluated on every socket attempt. Once a message has stored an id such as "42", the attempt
     * carries connection-id 42. An id that is not a decimal long makes Long.parseLong throw.
     */
    private Map<String, String> headers() {
        String connectionId = connectionIdRepository.find();
        return connectionId == null ? createHeaders() : createReconnectionHeaders(Long.parseLong(connectionId));
    }

    /**
     * Gives the stored id as a long for the retry policy, or 0 when none has been received yet.
     */
    private long storedConnectionId() {
        String connectionId = connectionIdRepository.find();
        return connectionId == null ? 0L : Long.parseLong(connectionId);
    }

    /**
     * Same headers as createHeaders plus connection-id in decimal, so 42 is sent as "42".
     */
    private final Map<String, String> createReconnectionHeaders(long connectionId) {
        return MapsKt.mapOf(TuplesKt.to("Cookie", this.sessionConfiguration.getCookie()), TuplesKt.to("player-id", String.valueOf(this.sessionConfiguration.getPlayerId())), TuplesKt.to("connection-id", String.valueOf(connectionId)));
    }

    private final void handleSocketMessage(EventDataParser.SocketMessage message) {
        MessageHandler handler = this.handlers.get(message.getEventType());
        if (handler != null) {
            handler.handle(message);
        }

        // A message without a connection id leaves the stored one untouched; a message with one
        // overwrites it for the next reconnection.
        String notNullConnectionId = message.getConnectionId();
        if (notNullConnectionId != null) {
            this.connectionIdRepository.put(notNullConnectionId);
        }

    }

    @SuppressWarnings("unchecked")
    public SocketConnectionService(SocketService socketService, String socketUrl, Map<String, ? extends MessageHandler> handlers, SessionConfiguration sessionConfiguration, Subject<GameErrorHandler.GameErrorData> findGameErrorSubject, ConnectionIdRepository connectionIdRepository, JoinGameRetryPolicy joinGameRetryPolicy) {
        this.socketService = socketService;
        this.socketUrl = socketUrl;
        this.handlers = (Map<String, MessageHandler>) handlers;
        this.sessionConfiguration = sessionConfiguration;
        this.findGameErrorSubject = findGameErrorSubject;
        this.connectionIdRepository = connectionIdRepository;
        this.joinGameRetryPolicy = joinGameRetryPolicy;
        this.eventDataParser = new EventDataParser(new Gson());
    }

    /**
     * A live connection completes at once; a lost one is opened again by the join retry policy,
     * with the connection id received so far in its headers. Messages go to the handlers. An error
     * before the socket opened fails the join; a later one reaches the game as a connection error.
     */
    static final class ConnectOnSubscribe implements CompletableOnSubscribe {
        private final SocketConnectionService service;

        ConnectOnSubscribe(SocketConnectionService service) {
            this.service = service;
        }

        @Override
        public void subscribe(CompletableEmitter emitter) {
            // A second connect while the socket stream is still subscribed completes at once
            // instead of opening another socket.
            if (service.connectionDisposable != null && !service.connectionDisposable.isDisposed()) {
                emitter.onComplete();
                return;
            }
            // defer rebuilds the connect call on every retry, so headers() picks up a connection
            // id stored since the last attempt. retryWhen hands errors to the join retry policy,
            // which reads the stored id lazily through fromCallable, and map turns each frame into
            // a SocketMessage.
            service.connectionDisposable = Observable.defer(() -> service.socketService.connect(service.socketUrl, service.headers(), () -> {
                        // Callback given to the socket service: it reports the current id to the
                        // retry policy and then completes connect. Later calls add nothing,
                        // because the emitter ignores signals after its first terminal one.
                        service.joinGameRetryPolicy.onReconnection(service.storedConnectionId());
                        emitter.onComplete();
                        return Unit.INSTANCE;
                    }))
                    .retryWhen(errors -> service.joinGameRetryPolicy.apply(Single.fromCallable(service::storedConnectionId), errors))
                    .map(service.eventDataParser::parseEvent)
                    .subscribe(message -> access$handleSocketMessage(service, message), error -> {
                        // isDisposed turns true once onComplete has run or the subscriber has
                        // disposed. That is what separates a failed join from a connection lost
                        // afterwards.
                        if (!emitter.isDisposed()) {
                            emitter.onError(error);
                        } else {
                            service.findGameErrorSubject.onNext(new GameErrorHandler.GameErrorData(ErrorCode.CONNECTION_ERROR.getCode()));
                        }
                    });
        }
    }

    /** Drops the socket's subscription. */
    static final class DisconnectAction implements Action {
        private final SocketConnectionService service;

        DisconnectAction(SocketConnectionService service) {
            this.service = service;
        }

        @Override
        public void run() {
            // Null when disconnect runs without an earlier connect or twice in a row. Clearing it
            // lets the next connect open a fresh socket.
            if (service.connectionDisposable != null) {
                service.connectionDisposable.dispose();
                service.connectionDisposable = null;
            }
        }
    }
}
