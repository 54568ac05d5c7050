package com.drabenex.preguntados.tugofwar.v1.infrastructure.di;

import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.tugofwar.v1.core.clock.Clock;
import com.drabenex.preguntados.tugofwar.v1.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.tugofwar.v1.core.repository.EconomyService;
import com.drabenex.preguntados.tugofwar.v1.core.repository.FinishResultRepository;
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository;
import com.drabenex.preguntados.tugofwar.v1.core.repository.PlayerAnsweredQuestionsRepository;
import com.drabenex.preguntados.tugofwar.v1.core.repository.PointsEventRepository;
import com.drabenex.preguntados.tugofwar.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents;
import com.drabenex.preguntados.tugofwar.v1.core.service.GameConnectionService;
import com.drabenex.preguntados.tugofwar.v1.core.service.SendAnswerService;
import com.drabenex.preguntados.tugofwar.v1.core.service.team.TeamsService;
import com.drabenex.preguntados.tugofwar.v1.core.tracking.Analytics;
import com.drabenex.preguntados.tugofwar.v1.error.service.ErrorEvents;
import com.drabenex.preguntados.tugofwar.v1.infrastructure.service.game.GameService;
import com.drabenex.preguntados.tugofwar.v1.presentation.lobby.repository.ShownPlayAnimationRepository;
import com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event.RxNavigationEvents;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Accessors that resolve one dependency type each from a given Scope. Every parameter is the scope
 * itself, although it carries the name of the property it returns.
 */
public final class ScopeDefinitionsKt {
    /**
     * Every getter in this class follows the same pattern. It passes the requested class and two
     * null arguments to the scope, then casts the result to the getter's return type.
     */
    public static final Analytics getAnalytics(final Scope analytics) {
        Intrinsics.checkParameterIsNotNull(analytics, "$this$analytics");
        // Nothing is cached here, so every call does a new lookup. Whether two calls return the
        // same instance depends on how the type was registered in the scope, not on this code.
        return (Analytics) analytics.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }

    /**
     * This resolves the same Clock type that ViewModelFactoryComponent.getGetClientClock resolves.
     */
    public static final Clock getClock(final Scope clock) {
        Intrinsics.checkParameterIsNotNull(clock, "$this$clock");
        return (Clock) clock.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
    }

    public static final ConnectionIdRepository getConnectionIdRepository(final Scope connectionIdRepository) {
        Intrinsics.checkParameterIsNotNull(connectionIdRepository, "$this$connectionIdRepository");
        return (ConnectionIdRepository) connectionIdRepository.get(Reflection.getOrCreateKotlinClass(ConnectionIdRepository.class), null, null);
    }

    public static final EconomyService getEconomyService(final Scope economyService) {
        Intrinsics.checkParameterIsNotNull(economyService, "$this$economyService");
        return (EconomyService) economyService.get(Reflection.getOrCreateKotlinClass(EconomyService.class), null, null);
    }

    public static final ErrorEvents getErrorEvents(final Scope errorEvents) {
        Intrinsics.checkParameterIsNotNull(errorEvents, "$this$errorEvents");
        return (ErrorEvents) errorEvents.get(Reflection.getOrCreateKotlinClass(ErrorEvents.class), null, null);
    }

    public static final FinishResultRepository getFinishResultRepository(final Scope finishResultRepository) {
        Intrinsics.checkParameterIsNotNull(finishResultRepository, "$this$finishResultRepository");
        return (FinishResultRepository) finishResultRepository.get(Reflection.getOrCreateKotlinClass(FinishResultRepository.class), null, null);
    }

    public static final GameChangeEvents getGameChangeEvents(final Scope gameChangeEvents) {
        Intrinsics.checkParameterIsNotNull(gameChangeEvents, "$this$gameChangeEvents");
        return (GameChangeEvents) gameChangeEvents.get(Reflection.getOrCreateKotlinClass(GameChangeEvents.class), null, null);
    }

    public static final GameConnectionService getGameConnectionService(final Scope gameConnectionService) {
        Intrinsics.checkParameterIsNotNull(gameConnectionService, "$this$gameConnectionService");
        return (GameConnectionService) gameConnectionService.get(Reflection.getOrCreateKotlinClass(GameConnectionService.class), null,
                null);
    }

    public static final GameRepository getGameRepository(final Scope gameRepository) {
        Intrinsics.checkParameterIsNotNull(gameRepository, "$this$gameRepository");
        return (GameRepository) gameRepository.get(Reflection.getOrCreateKotlinClass(GameRepository.class), null, null);
    }

    /**
     * GameService comes from the infrastructure package, unlike the core services resolved beside
     * it.
     */
    public static final GameService getGameService(final Scope gameService) {
        Intrinsics.checkParameterIsNotNull(gameService, "$this$gameService");
        return (GameService) gameService.get(Reflection.getOrCreateKotlinClass(GameService.class), null, null);
    }

    /**
     * The name says navigation events, but the type resolved and returned is RxNavigationEvents.
     */
    public static final RxNavigationEvents getNavigationEvents(final Scope navigationEvents) {
        Intrinsics.checkParameterIsNotNull(navigationEvents, "$this$navigationEvents");
        return (RxNavigationEvents) navigationEvents.get(Reflection.getOrCreateKotlinClass(RxNavigationEvents.class), null,
                null);
    }

    public static final PlayerAnsweredQuestionsRepository getPlayerAnsweredQuestionsRepository(final Scope playerAnsweredQuestionsRepository) {
        Intrinsics.checkParameterIsNotNull(playerAnsweredQuestionsRepository, "$this$playerAnsweredQuestionsRepository");
        return (PlayerAnsweredQuestionsRepository) playerAnsweredQuestionsRepository.get(Reflection.getOrCreateKotlinClass(PlayerAnsweredQuestionsRepository.class), null, null);
    }

    public static final PointsEventRepository getPointsEventRepository(final Scope pointsEventRepository) {
        Intrinsics.checkParameterIsNotNull(pointsEventRepository, "$this$pointsEventRepository");
        return (PointsEventRepository) pointsEventRepository.get(Reflection.getOrCreateKotlinClass(PointsEventRepository.class), null, null);
    }

    public static final RoomStatusRepository getRoomStatusRepository(final Scope roomStatusRepository) {
        Intrinsics.checkParameterIsNotNull(roomStatusRepository, "$this$roomStatusRepository");
        return (RoomStatusRepository) roomStatusRepository.get(Reflection.getOrCreateKotlinClass(RoomStatusRepository.class), null, null);
    }

    public static final SendAnswerService getSendAnswerService(final Scope sendAnswerService) {
        Intrinsics.checkParameterIsNotNull(sendAnswerService, "$this$sendAnswerService");
        return (SendAnswerService) sendAnswerService.get(Reflection.getOrCreateKotlinClass(SendAnswerService.class), null, null);
    }

    public static final ShownPlayAnimationRepository getShownPlayAnimationRepository(final Scope shownPlayAnimationRepository) {
        Intrinsics.checkParameterIsNotNull(shownPlayAnimationRepository, "$this$shownPlayAnimationRepository");
        return (ShownPlayAnimationRepository) shownPlayAnimationRepository.get(Reflection.getOrCreateKotlinClass(ShownPlayAnimationRepository.class), null, null);
    }

    /**
     * SocketService comes from the shared socket module, not from the tug-of-war packages.
     */
    public static final SocketService getSocketService(final Scope socketService) {
        Intrinsics.checkParameterIsNotNull(socketService, "$this$socketService");
        return (SocketService) socketService.get(Reflection.getOrCreateKotlinClass(SocketService.class), null, null);
    }

    public static final TeamsService getTeamsService(final Scope teamsService) {
        Intrinsics.checkParameterIsNotNull(teamsService, "$this$teamsService");
        return (TeamsService) teamsService.get(Reflection.getOrCreateKotlinClass(TeamsService.class), null, null);
    }
}
