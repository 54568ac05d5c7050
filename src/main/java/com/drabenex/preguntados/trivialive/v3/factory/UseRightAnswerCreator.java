/*
 * Builds UseRightAnswer from round progress, the inventory repository, the WebSocket answer
 * service, stored user answers, game state and game analytics. Its dependencies are
 * AnswerQuestion's four plus inventory and analytics, but in a different constructor order. Each
 * one is fetched from a factory singleton when run executes.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.UseRightAnswer;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.inventory.EconomyInventoryRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryUserAnswerRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.WebSocketAnswerService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import kotlin.jvm.internal.Intrinsics;

final class UseRightAnswerCreator implements InstanceCache.CreateInstance<UseRightAnswer> {
    /**
     * Feeds both the answer service lookup and the game analytics lookup.
     */
    final Context context;

    UseRightAnswerCreator(Context context) {
        this.context = context;
    }

    @Override
    public final UseRightAnswer run() {
        InMemoryRoundProgressRepository roundProgressRepository = RepositoryFactory.INSTANCE.getRoundProgressRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(roundProgressRepository, "RepositoryFactory.roundProgressRepository");
        // The one dependency here fetched without a null check. It comes from the same provider
        // that StartNewRoundCreator and ActionFactory.getInventory use.
        EconomyInventoryRepository inventoryRepository = RepositoryFactory.INSTANCE.provideInventoryRepository$trivialive_release();
        WebSocketAnswerService answerService = ServiceFactory.INSTANCE.answerService$trivialive_release(context);
        Intrinsics.checkExpressionValueIsNotNull(answerService, "ServiceFactory.answerService(context)");
        InMemoryUserAnswerRepository userAnswerRepository = RepositoryFactory.INSTANCE.getUserAnswerRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(userAnswerRepository, "RepositoryFactory.userAnswerRepository");
        InMemoryGameRepository gameRepository = RepositoryFactory.INSTANCE.getGameRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(gameRepository, "RepositoryFactory.gameRepository");
        GameAnalytics gameAnalytics = ActionFactory.INSTANCE.gameAnalytics(context);
        // Here round progress goes first and the user-answer repository fourth, unlike
        // AnswerQuestionCreator, where user answers lead. The constructor's parameter order
        // decides which repository fills which role.
        return new UseRightAnswer(roundProgressRepository, inventoryRepository, answerService, userAnswerRepository, gameRepository, gameAnalytics);
    }
}
