/*
 * Wires the JoinGame action for ActionFactory.joinGame from the context-bound game service, the
 * shared client error service and the in-memory game repository.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import android.content.Context;

import com.drabenex.preguntados.trivialive.v3.core.action.JoinGame;
import com.drabenex.preguntados.trivialive.v3.core.service.GameService;
import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.infrastructure.service.SubjectClientErrorService;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

import kotlin.jvm.internal.Intrinsics;

final class JoinGameCreator implements InstanceCache.CreateInstance<JoinGame> {
    /**
     * Needed only for ServiceFactory.gameService, the first dependency fetched.
     */
    final Context context;

    JoinGameCreator(Context context) {
        this.context = context;
    }

    @Override
    public final JoinGame run() {
        // Typed as the GameService interface rather than a concrete class, unlike the other two
        // dependencies.
        GameService gameService = ServiceFactory.INSTANCE.gameService$trivialive_release(context);
        SubjectClientErrorService clientErrorService = ServiceFactory.INSTANCE.getClientErrorService$trivialive_release();
        Intrinsics.checkExpressionValueIsNotNull(clientErrorService, "ServiceFactory.clientErrorService");
        InMemoryGameRepository gameRepository = RepositoryFactory.INSTANCE.getGameRepository$trivialive_release();
        // The same RepositoryFactory getter also supplies the game repository to FinishGame,
        // FinishRound and StartNewRound.
        Intrinsics.checkExpressionValueIsNotNull(gameRepository, "RepositoryFactory.gameRepository");
        return new JoinGame(gameService, clientErrorService, gameRepository);
    }
}
