/*
 * Assembles FinishGame, which has the longest dependency list of any action in this package. It
 * takes MessageHandlerFactory's finish-game subject, the in-memory game and round-progress
 * repositories, game analytics, the client error service, ActionFactory's shared reward subject
 * and the game service. Every dependency is fetched when run executes, so the creator itself holds
 * only the context.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.FinishGame;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.SubjectClientErrorService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

final class FinishGameCreator implements InstanceCache.CreateInstance<FinishGame> {
    final Context context;

    FinishGameCreator(Context context) {
        this.context = context;
    }

    @Override
    public final FinishGame run() {
        Subject<FinishGame.ActionData> subject = MessageHandlerFactory.INSTANCE.getFinishGameSubject$trivialive_release();
        InMemoryGameRepository gameRepository = RepositoryFactory.INSTANCE.getGameRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(gameRepository, "RepositoryFactory.gameRepository");
        InMemoryRoundProgressRepository roundProgressRepository = RepositoryFactory.INSTANCE.getRoundProgressRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(roundProgressRepository, "RepositoryFactory.roundProgressRepository");
        // The stored context goes to two places: this ActionFactory.gameAnalytics call and the
        // ServiceFactory.gameService call in the constructor line below.
        GameAnalytics gameAnalytics = ActionFactory.INSTANCE.gameAnalytics(context);
        SubjectClientErrorService clientErrorService = ServiceFactory.INSTANCE.getClientErrorService$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(clientErrorService, "ServiceFactory.clientErrorService");
        // ActionFactory.rewardSubject is the same object FindGameRewardCreator wraps, so
        // FinishGame and FindGameReward share one reward stream.
        return new FinishGame(subject, gameRepository, roundProgressRepository, gameAnalytics, clientErrorService, ActionFactory.rewardSubject, ServiceFactory.INSTANCE.gameService$trivialive_release(context));
    }
}
