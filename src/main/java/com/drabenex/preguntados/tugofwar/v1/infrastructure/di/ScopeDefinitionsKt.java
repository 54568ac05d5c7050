/*
 * Resolves the game's dependencies from a given Koin Scope, one static method per type. Each
 * method rejects a null scope, then calls scope.get with the type's Kotlin class, no qualifier and
 * no parameters, and casts the result to that type. The methods share no state of their own. Which
 * instance comes back, and whether it is reused between calls, depends on the definitions held by
 * the scope passed in.
 */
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

public final class ScopeDefinitionsKt {
    /**
     * The name passed to checkParameterIsNotNull only labels the exception thrown for a null
     * scope; the lookup after it runs only when the scope is non-null.
     */
    public static final Analytics getAnalytics(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$analytics");
        return (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }

    /**
     * Reads Clock from the given scope; ViewModelFactoryComponent resolves the same type through
     * its own getKoin() under the name getGetClientClock.
     */
    public static final Clock getClock(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$clock");
        return (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
    }

    public static final ConnectionIdRepository getConnectionIdRepository(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$connectionIdRepository");
        return (ConnectionIdRepository) scope.get(Reflection.getOrCreateKotlinClass(ConnectionIdRepository.class), null, null);
    }

    /**
     * Resolves the type CollectReward makes its accredit calls on; ViewModelFactoryComponent also
     * resolves it, but from its own Koin instance.
     */
    public static final EconomyService getEconomyService(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$economyService");
        return (EconomyService) scope.get(Reflection.getOrCreateKotlinClass(EconomyService.class), null, null);
    }

    /**
     * ErrorEvents belongs to the error package but is resolved like the core types, with no
     * qualifier.
     */
    public static final ErrorEvents getErrorEvents(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$errorEvents");
        return (ErrorEvents) scope.get(Reflection.getOrCreateKotlinClass(ErrorEvents.class), null, null);
    }

    public static final FinishResultRepository getFinishResultRepository(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$finishResultRepository");
        return (FinishResultRepository) scope.get(Reflection.getOrCreateKotlinClass(FinishResultRepository.class), null, null);
    }

    /**
     * Resolves the type that ObserveServerEvents takes in its constructor and reads change events
     * from.
     */
    public static final GameChangeEvents getGameChangeEvents(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$gameChangeEvents");
        return (GameChangeEvents) scope.get(Reflection.getOrCreateKotlinClass(GameChangeEvents.class), null, null);
    }

    public static final GameConnectionService getGameConnectionService(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$gameConnectionService");
        return (GameConnectionService) scope.get(Reflection.getOrCreateKotlinClass(GameConnectionService.class), null,
                null);
    }

    /**
     * GameRepository and GameService are separate lookups; neither one is resolved through the
     * other here.
     */
    public static final GameRepository getGameRepository(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$gameRepository");
        return (GameRepository) scope.get(Reflection.getOrCreateKotlinClass(GameRepository.class), null, null);
    }

    public static final GameService getGameService(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$gameService");
        return (GameService) scope.get(Reflection.getOrCreateKotlinClass(GameService.class), null, null);
    }

    /**
     * Named for navigation events but typed as RxNavigationEvents; ViewModelFactoryComponent uses
     * the same getter name for the same type.
     */
    public static final RxNavigationEvents getNavigationEvents(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$navigationEvents");
        return (RxNavigationEvents) scope.get(Reflection.getOrCreateKotlinClass(RxNavigationEvents.class), null,
                null);
    }

    /**
     * As with every method here, a definition absent from the scope is reported by scope.get
     * itself. This code adds no fallback and catches nothing.
     */
    public static final PlayerAnsweredQuestionsRepository getPlayerAnsweredQuestionsRepository(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$playerAnsweredQuestionsRepository");
        return (PlayerAnsweredQuestionsRepository) scope.get(Reflection.getOrCreateKotlinClass(PlayerAnsweredQuestionsRepository.class), null, null);
    }

    public static final PointsEventRepository getPointsEventRepository(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$pointsEventRepository");
        return (PointsEventRepository) scope.get(Reflection.getOrCreateKotlinClass(PointsEventRepository.class), null, null);
    }

    /**
     * The cast is unchecked at compile time; an object of another type returned for this class
     * would fail here with ClassCastException.
     */
    public static final RoomStatusRepository getRoomStatusRepository(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$roomStatusRepository");
        return (RoomStatusRepository) scope.get(Reflection.getOrCreateKotlinClass(RoomStatusRepository.class), null, null);
    }

    /**
     * SendAnswerService comes back exactly as the scope supplies it; this method keeps no
     * reference and does no caching.
     */
    public static final SendAnswerService getSendAnswerService(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$sendAnswerService");
        return (SendAnswerService) scope.get(Reflection.getOrCreateKotlinClass(SendAnswerService.class), null, null);
    }

    /**
     * Apart from RxNavigationEvents, this is the only presentation-layer type resolved here, and
     * it goes through the same scope as the core repositories.
     */
    public static final ShownPlayAnimationRepository getShownPlayAnimationRepository(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$shownPlayAnimationRepository");
        return (ShownPlayAnimationRepository) scope.get(Reflection.getOrCreateKotlinClass(ShownPlayAnimationRepository.class), null, null);
    }

    /**
     * SocketService comes from a separate socket package, yet it resolves through the same scope
     * and lookup form.
     */
    public static final SocketService getSocketService(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$socketService");
        return (SocketService) scope.get(Reflection.getOrCreateKotlinClass(SocketService.class), null, null);
    }

    /**
     * Calls need no particular order: each method resolves its type independently of the others.
     */
    public static final TeamsService getTeamsService(final Scope scope) {
        Intrinsics.checkParameterIsNotNull(scope, "$this$teamsService");
        return (TeamsService) scope.get(Reflection.getOrCreateKotlinClass(TeamsService.class), null, null);
    }
}
