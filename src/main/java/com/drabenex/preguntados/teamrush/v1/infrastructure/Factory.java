/*
 * Builds team rush actions from dependencies shared by the whole process. One static instance
 * holds a lazily created socket service, connection id repository and game repository, each made
 * on first use by a provider function, plus one error subject read from GameErrorsBuffer when the
 * class loads. The socket connection service is created by the first createJoinGame call and
 * reused afterwards. Current-team scoring combines the shared game repository with the caller's
 * PlayerInfoService, and opponent scoring uses OpponentTeamService.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.teamrush.v1.core.GameConnectionService;
import com.drabenex.preguntados.teamrush.v1.core.action.player.JoinGame;
import com.drabenex.preguntados.teamrush.v1.core.action.team.GetTeamScore;
import com.drabenex.preguntados.teamrush.v1.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.teamrush.v1.core.service.team.CurrentTeamService;
import com.drabenex.preguntados.teamrush.v1.core.service.team.OpponentTeamService;
import com.drabenex.preguntados.teamrush.v1.infrastructure.connection.TeamRushConnectionProperties;
import com.drabenex.preguntados.teamrush.v1.infrastructure.error.GameErrorsBuffer;
import com.drabenex.preguntados.teamrush.v1.infrastructure.repository.InMemoryConnectionIdRepository;
import com.drabenex.preguntados.teamrush.v1.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.SocketConnectionService;
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.subjects.Subject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class Factory {
    /**
     * Null until the first createJoinGame; after that it is returned for every later call.
     */
    private static SocketConnectionService teamRushSocketConnectionService;
    /**
     * Indexed 0 for socketService, 1 for connectionIdRepository and 2 for gameRepository, matching
     * the slots each getter reads.
     */
    static final KProperty[] $$delegatedProperties;
    public static final Factory INSTANCE;
    private static final Lazy<SocketService> socketService$delegate;
    private static final Subject<GameErrorHandler.GameErrorData> gameErrorSubject;
    private static final Lazy<InMemoryConnectionIdRepository> connectionIdRepository$delegate;
    private static final Lazy<InMemoryGameRepository> gameRepository$delegate;

    static {
        // Property references backing the lazily created dependencies
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl socketServiceProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "socketService",
                "getSocketService()Lcom/drabenex/preguntados/socket/core/domain/SocketService;");
        Reflection.property1(socketServiceProperty);
        properties[0] = socketServiceProperty;
        PropertyReference1Impl connectionIdRepositoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "connectionIdRepository",
                "getConnectionIdRepository()Lcom/drabenex/preguntados/teamrush/v1/infrastructure/repository/InMemoryConnectionIdRepository;");
        Reflection.property1(connectionIdRepositoryProperty);
        properties[1] = connectionIdRepositoryProperty;
        PropertyReference1Impl gameRepositoryProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(Factory.class), "gameRepository",
                "getGameRepository()Lcom/drabenex/preguntados/teamrush/v1/infrastructure/repository/InMemoryGameRepository;");
        Reflection.property1(gameRepositoryProperty);
        properties[2] = gameRepositoryProperty;
        $$delegatedProperties = properties;
        // The lazy fields store only provider functions here, so no socket service or repository
        // is created at class load.
        INSTANCE = new Factory();
        socketService$delegate = LazyKt.lazy(SocketServiceProvider.INSTANCE);
        // Read eagerly, unlike the other dependencies, so GameErrorsBuffer.INSTANCE.get() runs
        // once and the connection service receives this single subject.
        gameErrorSubject = GameErrorsBuffer.INSTANCE.get();
        connectionIdRepository$delegate = LazyKt.lazy(ConnectionIdRepositoryProvider.INSTANCE);
        gameRepository$delegate = LazyKt.lazy(GameRepositoryProvider.INSTANCE);
    }

    private Factory() { }

    /**
     * Kotlin's lazy(initializer) is synchronized, so the InMemoryGameRepository is created once
     * even under concurrent first calls, and every CurrentTeamService built here shares it.
     */
    private final InMemoryGameRepository getInMemoryGameRepository() {
        Lazy<InMemoryGameRepository> delegate = gameRepository$delegate;
        KProperty property = $$delegatedProperties[2];
        return delegate.getValue();
    }

    private final CurrentTeamService createCurrentTeamService(PlayerInfoService playerInfoService) {
        return new CurrentTeamService(this.getInMemoryGameRepository(), playerInfoService);
    }

    private final OpponentTeamService createOpponentTeamService() {
        return new OpponentTeamService();
    }

    /**
     * Each call returns a new GetTeamScore and CurrentTeamService, but all of them read the one
     * shared game repository.
     */
    public final GetTeamScore createGetCurrentTeamScore(PlayerInfoService playerInfoService) {
        Intrinsics.checkParameterIsNotNull(playerInfoService, "playerInfoService");
        return new GetTeamScore(this.createCurrentTeamService(playerInfoService));
    }

    public final GetTeamScore createGetOpponentTeamScore() {
        return new GetTeamScore(this.createOpponentTeamService());
    }

    public final JoinGame createJoinGame(Context context, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // The connection service and JoinGame receive the same connection id repository instance,
        // because both come from the one lazy.
        GameConnectionService connectionService = this.getOrCreateSocketConnectionService(context, sessionConfiguration);
        InMemoryConnectionIdRepository connectionIdRepository = this.getInMemoryConnectionIdRepository();
        return new JoinGame(connectionService, connectionIdRepository);
    }

    private final GameConnectionService getOrCreateSocketConnectionService(Context context, SessionConfiguration sessionConfiguration) {
        // Created only on the first call; later calls return the stored service, and their context
        // and sessionConfiguration arguments are not read.
        if (teamRushSocketConnectionService == null) {
            // The socket URL is resolved from the context of that first call, through
            // TeamRushConnectionProperties.
            teamRushSocketConnectionService = new SocketConnectionService(getSocketService(), TeamRushConnectionProperties.INSTANCE.getSocketUrl(context), f.b0.a0.a(), sessionConfiguration, gameErrorSubject, getConnectionIdRepository());
        }
        return teamRushSocketConnectionService;
    }

    /**
     * Returns the shared in-memory repository typed as the ConnectionIdRepository interface that
     * the connection service constructor takes.
     */
    private final ConnectionIdRepository getConnectionIdRepository() {
        return this.getInMemoryConnectionIdRepository();
    }

    private final InMemoryConnectionIdRepository getInMemoryConnectionIdRepository() {
        Lazy<InMemoryConnectionIdRepository> delegate = connectionIdRepository$delegate;
        KProperty property = $$delegatedProperties[1];
        return delegate.getValue();
    }

    /**
     * The first call runs SocketServiceProvider to build the service through SocketFactory, and
     * later calls return that same instance.
     */
    private final SocketService getSocketService() {
        Lazy<SocketService> delegate = socketService$delegate;
        KProperty property = $$delegatedProperties[0];
        return delegate.getValue();
    }
}
