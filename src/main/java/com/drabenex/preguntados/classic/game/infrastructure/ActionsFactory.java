/*
 * Builds the find-next-active-game action by hand: each call creates a new GamesService over the
 * data source from PreguntadosDataSourceFactory.
 */
package com.drabenex.preguntados.classic.game.infrastructure;

import com.drabenex.preguntados.classic.game.core.action.FindNextActiveGameAction;
import com.drabenex.preguntados.classic.game.core.service.GamesService;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;

public final class ActionsFactory {
    public static final ActionsFactory INSTANCE = new ActionsFactory();

    private ActionsFactory() {
    }

    public static final FindNextActiveGameAction createFindNextActiveGame() {
        // The method is static, so INSTANCE is not needed to call it. provideDataSource's result
        // is passed in as the GamesRepository that the service requires.
        return new FindNextActiveGameAction(new GamesService(PreguntadosDataSourceFactory.provideDataSource()));
    }
}
