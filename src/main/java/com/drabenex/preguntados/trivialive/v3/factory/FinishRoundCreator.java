/*
 * Builds FinishRound from MessageHandlerFactory's finish-round subject, the game, user-answer and
 * round-progress in-memory repositories, the game analytics and the client error service. It uses
 * the same repository and error-service getters as StartNewRound, AnswerQuestion and
 * UseRightAnswer, so all these actions work over whatever objects those getters return. Unlike
 * FinishGame, it takes neither the reward subject nor the game service.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.FinishRound;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.SubjectClientErrorService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

final class FinishRoundCreator implements InstanceCache.CreateInstance<FinishRound> {
    /**
     * Used only for the game analytics lookup in run.
     */
    final Context context;

    FinishRoundCreator(Context context) {
        this.context = context;
    }

    @Override
    public final FinishRound run() {
        // The finish-round data channel, taken from MessageHandlerFactory and handed to the action
        // unchanged.
        Subject<FinishRound.ActionData> subject = MessageHandlerFactory.INSTANCE.getFinishRoundSubject$trivialive_release();
        InMemoryGameRepository gameRepository = RepositoryFactory.INSTANCE.getGameRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(gameRepository, "RepositoryFactory.gameRepository");
        InMemoryUserAnswerRepository userAnswerRepository = RepositoryFactory.INSTANCE.getUserAnswerRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(userAnswerRepository, "RepositoryFactory.userAnswerRepository");
        InMemoryRoundProgressRepository roundProgressRepository = RepositoryFactory.INSTANCE.getRoundProgressRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(roundProgressRepository, "RepositoryFactory.roundProgressRepository");
        GameAnalytics gameAnalytics = ActionFactory.INSTANCE.gameAnalytics(context);
        SubjectClientErrorService clientErrorService = ServiceFactory.INSTANCE.getClientErrorService$trivialive_release();
        // Each check throws IllegalStateException on null, so the FinishRound constructor is
        // reached only when every checked dependency is non-null.
        Intrinsics.checkExpressionValueIsNotNull(clientErrorService, "ServiceFactory.clientErrorService");
        return new FinishRound(subject, gameRepository, userAnswerRepository, roundProgressRepository, gameAnalytics, clientErrorService);
    }
}
