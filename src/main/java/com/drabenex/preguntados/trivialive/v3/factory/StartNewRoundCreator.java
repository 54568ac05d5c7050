/*
 * Builds StartNewRound from MessageHandlerFactory's start-new-round subject, the in-memory game
 * and round-progress repositories, game analytics, the client error service and the inventory
 * repository. The creator holds only the context, which is used for the analytics lookup. Every
 * other dependency comes from a package-level factory singleton when run is called.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.StartNewRound;
import com.drabenex.preguntados.trivialive.v3.core.tracker.GameAnalytics;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.SubjectClientErrorService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

final class StartNewRoundCreator implements InstanceCache.CreateInstance<StartNewRound> {
    final Context context;

    StartNewRoundCreator(Context context) {
        this.context = context;
    }

    @Override
    public final StartNewRound run() {
        Subject<StartNewRound.ActionData> subject = MessageHandlerFactory.INSTANCE.getStartNewRoundSubject$trivialive_release();
        InMemoryGameRepository gameRepository = RepositoryFactory.INSTANCE.getGameRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(gameRepository, "RepositoryFactory.gameRepository");
        InMemoryRoundProgressRepository roundProgressRepository = RepositoryFactory.INSTANCE.getRoundProgressRepository$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(roundProgressRepository, "RepositoryFactory.roundProgressRepository");
        // Analytics come through ActionFactory.gameAnalytics, which passes InstanceCache the same
        // TriviaLiveGameAnalytics token that the other action creators use.
        GameAnalytics gameAnalytics = ActionFactory.INSTANCE.gameAnalytics(context);
        SubjectClientErrorService clientErrorService = ServiceFactory.INSTANCE.getClientErrorService$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(clientErrorService, "ServiceFactory.clientErrorService");
        // The inventory repository comes from the same RepositoryFactory provider that
        // ActionFactory.getInventory and UseRightAnswerCreator call.
        return new StartNewRound(subject, gameRepository, roundProgressRepository, gameAnalytics, clientErrorService, RepositoryFactory.INSTANCE.provideInventoryRepository$trivialive_release());
    }
}
