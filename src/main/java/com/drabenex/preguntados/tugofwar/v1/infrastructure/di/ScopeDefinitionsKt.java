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
        Intrinsics.c(analytics, "$this$analytics");
        // Nothing is cached here, so every call does a new lookup. Whether two calls return the
        // same instance depends on how the type was registered in the scope, not on this code.
        return (Analytics) analytics.e(Reflection.b(Analytics.class), null, null);
    }

    /**
     * This resolves the same Clock type that ViewModelFactoryComponent.getGetClientClock resolves.
     */
    public static final Clock getClock(final Scope clock) {
        Intrinsics.c(clock, "$this$clock");
        return (Clock) clock.e(Reflection.b(Clock.class), null, null);
    }

    public static final ConnectionIdRepository getConnectionIdRepository(final Scope connectionIdRepository) {
        Intrinsics.c(connectionIdRepository, "$this$connectionIdRepository");
        return (ConnectionIdRepository) connectionIdRepository.e(Reflection.b(ConnectionIdRepository.class), null, null);
    }

    public static final EconomyService getEconomyService(final Scope economyService) {
        Intrinsics.c(economyService, "$this$economyService");
        return (EconomyService) economyService.e(Reflection.b(EconomyService.class), null, null);
    }

    public static final ErrorEvents getErrorEvents(final Scope errorEvents) {
        Intrinsics.c(errorEvents, "$this$errorEvents");
        return (ErrorEvents) errorEvents.e(Reflection.b(ErrorEvents.class), null, null);
    }

    public static final FinishResultRepository getFinishResultRepository(final Scope finishResultRepository) {
        Intrinsics.c(finishResultRepository, "$this$finishResultRepository");
        return (FinishResultRepository) finishResultRepository.e(Reflection.b(FinishResultRepository.class), null, null);
    }

    public static final GameChangeEvents getGameChangeEvents(final Scope gameChangeEvents) {
        Intrinsics.c(gameChangeEvents, "$this$gameChangeEvents");
        return (GameChangeEvents) gameChangeEvents.e(Reflection.b(GameChangeEvents.class), null, null);
    }

    public static final GameConnectionService getGameConnectionService(final Scope gameConnectionService) {
        Intrinsics.c(gameConnectionService, "$this$gameConnectionService");
        return (GameConnectionService) gameConnectionService.e(Reflection.b(GameConnectionService.class), null,
                null);
    }

    public static final GameRepository getGameRepository(final Scope gameRepository) {
        Intrinsics.c(gameRepository, "$this$gameRepository");
        return (GameRepository) gameRepository.e(Reflection.b(GameRepository.class), null, null);
    }

    /**
     * GameService comes from the infrastructure package, unlike the core services resolved beside
     * it.
     */
    public static final GameService getGameService(final Scope gameService) {
        Intrinsics.c(gameService, "$this$gameService");
        return (GameService) gameService.e(Reflection.b(GameService.class), null, null);
    }

    /**
     * The name says navigation events, but the type resolved and returned is RxNavigationEvents.
     */
    public static final RxNavigationEvents getNavigationEvents(final Scope navigationEvents) {
        Intrinsics.c(navigationEvents, "$this$navigationEvents");
        return (RxNavigationEvents) navigationEvents.e(Reflection.b(RxNavigationEvents.class), null,
                null);
    }

    public static final PlayerAnsweredQuestionsRepository getPlayerAnsweredQuestionsRepository(final Scope playerAnsweredQuestionsRepository) {
        Intrinsics.c(playerAnsweredQuestionsRepository, "$this$playerAnsweredQuestionsRepository");
        return (PlayerAnsweredQuestionsRepository) playerAnsweredQuestionsRepository.e(Reflection.b(PlayerAnsweredQuestionsRepository.class), null, null);
    }

    public static final PointsEventRepository getPointsEventRepository(final Scope pointsEventRepository) {
        Intrinsics.c(pointsEventRepository, "$this$pointsEventRepository");
        return (PointsEventRepository) pointsEventRepository.e(Reflection.b(PointsEventRepository.class), null, null);
    }

    public static final RoomStatusRepository getRoomStatusRepository(final Scope roomStatusRepository) {
        Intrinsics.c(roomStatusRepository, "$this$roomStatusRepository");
        return (RoomStatusRepository) roomStatusRepository.e(Reflection.b(RoomStatusRepository.class), null, null);
    }

    public static final SendAnswerService getSendAnswerService(final Scope sendAnswerService) {
        Intrinsics.c(sendAnswerService, "$this$sendAnswerService");
        return (SendAnswerService) sendAnswerService.e(Reflection.b(SendAnswerService.class), null, null);
    }

    public static final ShownPlayAnimationRepository getShownPlayAnimationRepository(final Scope shownPlayAnimationRepository) {
        Intrinsics.c(shownPlayAnimationRepository, "$this$shownPlayAnimationRepository");
        return (ShownPlayAnimationRepository) shownPlayAnimationRepository.e(Reflection.b(ShownPlayAnimationRepository.class), null, null);
    }

    /**
     * SocketService comes from the shared socket module, not from the tug-of-war packages.
     */
    public static final SocketService getSocketService(final Scope socketService) {
        Intrinsics.c(socketService, "$this$socketService");
        return (SocketService) socketService.e(Reflection.b(SocketService.class), null, null);
    }

    public static final TeamsService getTeamsService(final Scope teamsService) {
        Intrinsics.c(teamsService, "$this$teamsService");
        return (TeamsService) teamsService.e(Reflection.b(TeamsService.class), null, null);
    }
}
