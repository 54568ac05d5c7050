/*
 * Builds the live game's network services from process-wide objects held in static fields. The
 * game service and every answer service get the same SocketService, so joining a game and sending
 * answers go through one socket. Each service call creates a fresh retry policy with its own
 * attempt list and connectivity analytics, built from the given Context. The game service's URL
 * depends on the build type and context, and its cookie comes from TriviaLiveModule's
 * configuration at the moment gameService is called, not when the factory loads.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;
import android.net.ConnectivityManager;

import com.drabenex.BuildConfig;
import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.socket.core.insfrastructure.SocketFactory;
import com.drabenex.preguntados.trivialive.v3.core.service.GameService;
import com.drabenex.preguntados.trivialive.v3.infrastructure.clock.ClientClock;
import com.drabenex.preguntados.trivialive.v3.infrastructure.clock.ServerClock;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.AndroidConnectionStatus;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.Attempt;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.EventDataParser;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.JoinGameRetryPolicy;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.SendAnswerRetryPolicy;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.SubjectClientErrorService;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.WebSocketAnswerService;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.WebSocketGameService;
import com.drabenex.preguntados.trivialive.v3.infrastructure.tracker.ConnectivityAnalytics;
import com.google.gson.Gson;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The live game's services. The clock, the Gson, the client error service and the socket are one
 * for the process: the game service joins on the socket that the answer services send on.
 */
public final class ServiceFactory {

    public static final ServiceFactory INSTANCE = new ServiceFactory();
    /**
     * ServerClock wraps a ClientClock; being static, one clock is shared by everything that asks
     * the factory for it.
     */
    private static final ServerClock clock = new ServerClock(new ClientClock());
    private static final Gson gson = new Gson();
    /**
     * Built during class initialization from MessageHandlerFactory's game error subject, so first
     * use of ServiceFactory also initializes MessageHandlerFactory.
     */
    private static final SubjectClientErrorService clientErrorService =
            new SubjectClientErrorService(MessageHandlerFactory.INSTANCE.getFindGameErrorSubject$trivialive_release());
    /**
     * One socket for the process: leaveGame on any game service closes the socket that the answer
     * services send on.
     */
    private static final SocketService socketService = SocketFactory.INSTANCE.okHttpSocketService(false);

    private ServiceFactory() {
    }

    public final ServerClock getClock$trivialive_release() {
        return clock;
    }

    public final Gson getGson$trivialive_release() {
        return gson;
    }

    public final SubjectClientErrorService getClientErrorService$trivialive_release() {
        return clientErrorService;
    }

    /**
     * A new service with its own retry policy on each call; the socket is the shared one.
     */
    public final WebSocketAnswerService answerService$trivialive_release(Context context) {
        return new WebSocketAnswerService(socketService, gson,
                new SendAnswerRetryPolicy(createAttempts(), createConnectivityAnalytics(context)));
    }

    public final GameService gameService$trivialive_release(Context context) {
        // The URL is looked up on each call, from the build type and the context.
        String url = TriviaLiveConnectionProperties.INSTANCE.getWebSocketUrl$trivialive_release(BuildConfig.BUILD_TYPE, context);
        // Unlike the answer service, the game service also receives the message handlers, which
        // decide what each parsed socket event does.
        return new WebSocketGameService(socketService, url, TriviaLiveModule.INSTANCE.getConfiguration().getCookie(),
                new EventDataParser(gson), MessageHandlerFactory.INSTANCE.getMessageHandlers$trivialive_release(),
                new JoinGameRetryPolicy(createAttempts(), createConnectivityAnalytics(context)));
    }

    private ConnectivityAnalytics createConnectivityAnalytics(Context context) {
        // The platform ConnectivityManager from the context is handed to AndroidConnectionStatus
        // for the retry policy's analytics.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return new ConnectivityAnalytics(new AndroidConnectionStatus(manager), EventTrackerFactory.INSTANCE.create(context));
    }

    /**
     * The same schedule as the survival mode's: 0.5 + 0.5 + 1 + 1 + 1 + 2 + 2 = 8 seconds in all.
     */
    private List<Attempt> createAttempts() {
        // Creates a new list on each call, so no two retry policies hold the same list object.
        return CollectionsKt.listOf(
                Attempt.Companion.ofMilliseconds(500),
                Attempt.Companion.ofMilliseconds(500),
                Attempt.Companion.ofSeconds(1),
                Attempt.Companion.ofSeconds(1),
                Attempt.Companion.ofSeconds(1),
                Attempt.Companion.ofSeconds(2),
                Attempt.Companion.ofSeconds(2));
    }
}
