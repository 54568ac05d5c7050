/*
 * Wires the private friends game mode together: the single shared instance hands out new action,
 * analytics and socket handler objects on each call. Two in-memory repositories, one for room
 * status and one for rematch count, live in static lazy fields. So every action, handler and
 * tracker created here shares those same two objects for the life of the process. The ROOM_STATUS
 * handler's NewPrivateRoomStatus and ObservePrivateRoomStatusChange receive the same status
 * repository. The counter that IncreaseRematchCount raises is the one PrivateModeAnalyticsTracker
 * reads.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.analytics.infrastructure.factory.InstanceCache;
import com.drabenex.preguntados.survival.v2.friends.core.action.IncreaseRematchCount;
import com.drabenex.preguntados.survival.v2.friends.core.action.StartPrivateGame;
import com.drabenex.preguntados.survival.v2.friends.core.action.player.CreatePrivateRoom;
import com.drabenex.preguntados.survival.v2.friends.core.action.player.JoinPrivateRoom;
import com.drabenex.preguntados.survival.v2.friends.core.action.player.ObservePrivateRoomStatusChange;
import com.drabenex.preguntados.survival.v2.friends.core.action.player.SendInviteLink;
import com.drabenex.preguntados.survival.v2.friends.core.action.server.NewPrivateRoomStatus;
import com.drabenex.preguntados.survival.v2.friends.core.service.PrivateRoomService;
import com.drabenex.preguntados.survival.v2.friends.core.service.StartGameService;
import com.drabenex.preguntados.survival.v2.friends.core.tracking.PrivateModeAnalytics;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.connection.handler.PrivateRoomStatusHandler;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.repository.InMemoryPrivateRoomStatusRepository;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.repository.InMemoryRematchCountRepository;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.service.ApiPrivateRoomService;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.service.FirebaseLinkGenerator;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.service.SocketStartGameService;
import com.drabenex.preguntados.survival.v2.friends.infrastructure.tracking.PrivateModeAnalyticsTracker;
import com.drabenex.preguntados.survival.v2.infrastructure.ConnectionFactory;
import com.drabenex.preguntados.survival.v2.infrastructure.Factory;
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.CountdownHandler;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameStatusHandler;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.MessageHandler;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.NewQuestionHandler;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PrivateGameFactory {

    /**
     * This instance is created before the lazy delegates below are initialized, which works only
     * because the constructor touches neither repository.
     */
    public static final PrivateGameFactory INSTANCE = new PrivateGameFactory();

    private final TrackEvent createTrackEventAction(Context context) {
        return AnalyticsFactory.createTrackEventAction(context);
    }

    /**
     * Kotlin's default lazy is synchronized, so the first getValue from any thread creates the one
     * rematch counter and every later call returns it.
     */
    private static final Lazy<InMemoryRematchCountRepository> rematchCountRepositoryDelegate = LazyKt.lazy(RematchCountRepositoryFactory.INSTANCE);

    /**
     * Passes the shared status repository, the same object handed to
     * ObservePrivateRoomStatusChange, along with Factory's game events.
     */
    private final NewPrivateRoomStatus createNewPrivateRoomStatus() {
        return new NewPrivateRoomStatus(Factory.INSTANCE.getGameEvents(), getPrivateRoomStatusRepository());
    }

    /**
     * Same lazy pattern as the rematch delegate, holding the one room status repository.
     */
    private static final Lazy<InMemoryPrivateRoomStatusRepository> privateRoomStatusRepositoryDelegate = LazyKt.lazy(PrivateRoomStatusRepositoryFactory.INSTANCE);

    private PrivateGameFactory() {
    }

    /**
     * The REST client is requested from the instance cache on each call, then paired with the
     * session configuration.
     */
    private final PrivateRoomService createPrivateRoomService(Context context, SessionConfiguration sessionConfiguration) {
        return new ApiPrivateRoomService(createPrivateSurvivalClient(context), sessionConfiguration);
    }

    // Socket message handlers keyed by message type
    private final Map<String, MessageHandler> createMessageHandlers(SessionConfiguration sessionConfiguration, Context context) {
        // Five message types get handlers. All of them except COUNTDOWN receive the same game
        // error subject from Factory, and createAnalytics(context) is called separately for each
        // handler that takes analytics. A type not listed here has no handler in this map.
        return MapsKt.mapOf(TuplesKt.to("ROOM_STATUS", new PrivateRoomStatusHandler(createNewPrivateRoomStatus(), Factory.INSTANCE.createAnalytics(context), Factory.INSTANCE.getGameErrorSubject$preguntados())), TuplesKt.to("COUNTDOWN", new CountdownHandler(Factory.INSTANCE.createCountdown())), TuplesKt.to("NEW_QUESTION", new NewQuestionHandler(Factory.INSTANCE.createNewQuestion(), Factory.INSTANCE.createAnalytics(context), Factory.INSTANCE.getGameErrorSubject$preguntados())), TuplesKt.to("GAME_STATUS", new GameStatusHandler(Factory.INSTANCE.createQuestionResultAction(context, sessionConfiguration), Factory.INSTANCE.createAnalytics(context), Factory.INSTANCE.getGameErrorSubject$preguntados())), TuplesKt.to("ERROR", new GameErrorHandler(Factory.INSTANCE.getGameErrorSubject$preguntados(), Factory.INSTANCE.getGson$preguntados(), Factory.INSTANCE.createAnalytics(context))));
    }

    /**
     * Builds the start service on ConnectionFactory's socket service and Factory's Gson.
     */
    private final StartGameService createStartGameService() {
        return new SocketStartGameService(ConnectionFactory.INSTANCE.createSocketService(), Factory.INSTANCE.getGson$preguntados());
    }

    /**
     * The tracker reads the shared rematch counter, so it sees increments made through the action
     * from createIncreaseRematchCountAction.
     */
    public final PrivateModeAnalytics createAnalytics(Context context) {
        return new PrivateModeAnalyticsTracker(createTrackEventAction(context), ConnectionFactory.INSTANCE.createConnectionIdRepository(), getRematchCountRepository());
    }

    /**
     * The cache is given the client class plus a factory that builds the Retrofit client only when
     * invoked.
     */
    private final PrivateSurvivalClient createPrivateSurvivalClient(Context context) {
        return InstanceCache.INSTANCE.instance(PrivateSurvivalClient.class, new PrivateSurvivalClientFactory(context));
    }

    /**
     * Increments the same in-memory counter the analytics tracker reads. Nothing here resets it,
     * so the count lasts as long as the process.
     */
    public final IncreaseRematchCount createIncreaseRematchCountAction() {
        return new IncreaseRematchCount(getRematchCountRepository());
    }

    /**
     * Returns the one lazily created status repository.
     */
    private final InMemoryPrivateRoomStatusRepository getPrivateRoomStatusRepository() {
        return privateRoomStatusRepositoryDelegate.getValue();
    }

    /**
     * Each call builds a fresh handler map and hands it to ConnectionFactory's survival socket
     * service. The connection id repository is also passed to JoinPrivateRoom.
     */
    public final JoinPrivateRoom createJoinPrivateRoom(Context context, SessionConfiguration sessionConfiguration) {
        return new JoinPrivateRoom(ConnectionFactory.INSTANCE.createSurvivalSocketService(context, sessionConfiguration, createMessageHandlers(sessionConfiguration, context)), ConnectionFactory.INSTANCE.createConnectionIdRepository());
    }

    /**
     * Reads the same status repository that the ROOM_STATUS handler's NewPrivateRoomStatus
     * receives.
     */
    public final ObservePrivateRoomStatusChange createObservePrivateRoomStatusChange(SessionConfiguration sessionConfiguration) {
        return new ObservePrivateRoomStatusChange(Factory.INSTANCE.getGameEvents(), getPrivateRoomStatusRepository(), sessionConfiguration);
    }

    public final CreatePrivateRoom createPrivateRoomAction(Context context, SessionConfiguration sessionConfiguration) {
        return new CreatePrivateRoom(createPrivateRoomService(context, sessionConfiguration));
    }

    /**
     * Invite links come from FirebaseLinkGenerator, with the connection id repository also
     * supplied.
     */
    public final SendInviteLink createSendInviteLinkAction() {
        return new SendInviteLink(new FirebaseLinkGenerator(), ConnectionFactory.INSTANCE.createConnectionIdRepository());
    }

    /**
     * Pairs the socket start service with the connection id repository.
     */
    public final StartPrivateGame createStartPrivateGame() {
        return new StartPrivateGame(createStartGameService(), ConnectionFactory.INSTANCE.createConnectionIdRepository());
    }

    /**
     * Returns the one lazily created rematch counter.
     */
    private final InMemoryRematchCountRepository getRematchCountRepository() {
        return rematchCountRepositoryDelegate.getValue();
    }

}
