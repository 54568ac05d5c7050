/*
 * Resolves the dependencies of a game from a Koin Scope, with one static getter per type. Each
 * getter turns the Java class into a Kotlin class reference and asks the scope for that type with
 * no qualifier and no parameters. It then casts the result to the declared return type. The
 * getters share no state and can be called in any order. The object each one returns depends on
 * how the type was declared in the modules loaded into that scope.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.di;

import com.drabenex.preguntados.socket.core.domain.SocketService;
import com.drabenex.preguntados.teamrush.v1.core.clock.Clock;
import com.drabenex.preguntados.teamrush.v1.core.repository.ConnectionIdRepository;
import com.drabenex.preguntados.teamrush.v1.core.repository.EconomyService;
import com.drabenex.preguntados.teamrush.v1.core.repository.FinishResultRepository;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;
import com.drabenex.preguntados.teamrush.v1.core.repository.PlayerAnsweredQuestionsRepository;
import com.drabenex.preguntados.teamrush.v1.core.repository.PointsEventRepository;
import com.drabenex.preguntados.teamrush.v1.core.repository.RoomStatusRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.GameChangeEvents;
import com.drabenex.preguntados.teamrush.v1.core.service.GameConnectionService;
import com.drabenex.preguntados.teamrush.v1.core.service.SendAnswerService;
import com.drabenex.preguntados.teamrush.v1.core.service.team.TeamsService;
import com.drabenex.preguntados.teamrush.v1.core.tracking.Analytics;
import com.drabenex.preguntados.teamrush.v1.error.service.ErrorEvents;
import com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Reflection;

import org.koin.core.scope.Scope;

/**
 * Holds only static functions that take the scope as their first argument, so callers pass the
 * scope in explicitly instead of calling through a receiver.
 */
public final class ScopeDefinitionsKt {
    public static final GameRepository getGameRepository(Scope scope) {
        // Koin's get needs a KClass, hence the Reflection wrapper. The two nulls mean no qualifier
        // and no definition parameters, so only an unnamed GameRepository definition matches. If
        // none can be resolved, Koin throws rather than returning null.
        return (GameRepository) scope.get(Reflection.getOrCreateKotlinClass(GameRepository.class), null, null);
    }

    public static final SocketService getSocketService(Scope scope) {
        return (SocketService) scope.get(Reflection.getOrCreateKotlinClass(SocketService.class), null, null);
    }

    public static final ConnectionIdRepository getConnectionIdRepository(Scope scope) {
        return (ConnectionIdRepository) scope.get(Reflection.getOrCreateKotlinClass(ConnectionIdRepository.class), null, null);
    }

    /**
     * Generic type arguments are erased at runtime, so this looks up the raw Subject class. The cast
     * to Subject of GameErrorHandler.GameErrorData is unchecked. Any unqualified Subject definition
     * visible from the scope would be returned here, whatever its element type.
     */
    public static final Subject<GameErrorHandler.GameErrorData> getSubjectGameErrorHandler(Scope scope) {
        return (Subject) scope.get(Reflection.getOrCreateKotlinClass(Subject.class), null, null);
    }

    public static final EconomyService getEconomyService(Scope scope) {
        return (EconomyService) scope.get(Reflection.getOrCreateKotlinClass(EconomyService.class), null, null);
    }

    public static final Clock getClock(Scope scope) {
        // Clock is resolved like every other dependency here, so the time source is chosen by
        // whichever Clock definition the modules declare for the scope.
        return (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
    }

    public static final PointsEventRepository getPointsEventRepository(Scope scope) {
        return (PointsEventRepository) scope.get(Reflection.getOrCreateKotlinClass(PointsEventRepository.class), null, null);
    }

    public static final FinishResultRepository getFinishResultRepository(Scope scope) {
        return (FinishResultRepository) scope.get(Reflection.getOrCreateKotlinClass(FinishResultRepository.class), null, null);
    }

    public static final GameChangeEvents getGameChangeEvents(Scope scope) {
        return (GameChangeEvents) scope.get(Reflection.getOrCreateKotlinClass(GameChangeEvents.class), null, null);
    }

    public static final GameConnectionService getGameConnectionService(Scope scope) {
        // GameConnectionService and SendAnswerService are looked up by their declared type, so the
        // concrete object bound to each is chosen only in the module definitions.
        return (GameConnectionService) scope.get(Reflection.getOrCreateKotlinClass(GameConnectionService.class), null, null);
    }

    public static final SendAnswerService getSendAnswerService(Scope scope) {
        return (SendAnswerService) scope.get(Reflection.getOrCreateKotlinClass(SendAnswerService.class), null, null);
    }

    public static final Analytics getAnalytics(Scope scope) {
        return (Analytics) scope.get(Reflection.getOrCreateKotlinClass(Analytics.class), null, null);
    }

    public static final ErrorEvents getErrorEvents(Scope scope) {
        return (ErrorEvents) scope.get(Reflection.getOrCreateKotlinClass(ErrorEvents.class), null, null);
    }

    public static final PlayerAnsweredQuestionsRepository getPlayerAnsweredQuestionsRepository(Scope scope) {
        return (PlayerAnsweredQuestionsRepository) scope.get(Reflection.getOrCreateKotlinClass(PlayerAnsweredQuestionsRepository.class), null, null);
    }

    public static final RoomStatusRepository getRoomStatusRepository(Scope scope) {
        return (RoomStatusRepository) scope.get(Reflection.getOrCreateKotlinClass(RoomStatusRepository.class), null, null);
    }

    public static final TeamsService getTeamsService(Scope scope) {
        // Each call performs a fresh lookup and nothing here caches the result, so whether
        // repeated calls return the same instance depends on how the definition is declared.
        return (TeamsService) scope.get(Reflection.getOrCreateKotlinClass(TeamsService.class), null, null);
    }
}
