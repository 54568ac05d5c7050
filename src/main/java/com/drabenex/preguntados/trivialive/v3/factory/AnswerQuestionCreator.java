/*
 * Wires the AnswerQuestion action for ActionFactory.answerQuestion. When run, it collects the
 * user-answer, round-progress and game in-memory repositories from RepositoryFactory and the
 * WebSocket answer service from ServiceFactory. It null-checks each one, then passes them to the
 * constructor in that order. The same RepositoryFactory getters also feed the FinishRound and
 * UseRightAnswer creators.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.AnswerQuestion;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.WebSocketAnswerService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import kotlin.jvm.internal.Intrinsics;

final class AnswerQuestionCreator implements InstanceCache.CreateInstance<AnswerQuestion> {
    /**
     * Held only so run() can pass it to ServiceFactory.answerService.
     */
    final Context context;

    AnswerQuestionCreator(Context context) {
        this.context = context;
    }

    @Override
    public final AnswerQuestion run() {
        InMemoryUserAnswerRepository userAnswerRepository = RepositoryFactory.INSTANCE.getUserAnswerRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(userAnswerRepository, "RepositoryFactory.userAnswerRepository");
        InMemoryRoundProgressRepository roundProgressRepository = RepositoryFactory.INSTANCE.getRoundProgressRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(roundProgressRepository, "RepositoryFactory.roundProgressRepository");
        // This is the only dependency built from the context. If the factory returns null, the
        // check below throws IllegalStateException before the action is constructed.
        WebSocketAnswerService answerService = ServiceFactory.INSTANCE.answerService$trivialive_release(context);
        Intrinsics.checkExpressionValueIsNotNull(answerService, "ServiceFactory.answerService(context)");
        InMemoryGameRepository gameRepository = RepositoryFactory.INSTANCE.getGameRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(gameRepository, "RepositoryFactory.gameRepository");
        return new AnswerQuestion(userAnswerRepository, roundProgressRepository, answerService, gameRepository);
    }
}
