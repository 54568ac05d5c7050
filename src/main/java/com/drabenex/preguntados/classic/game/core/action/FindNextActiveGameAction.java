/*
 * Returns the next active game as a Maybe by calling GamesService directly, with no logic of its
 * own.
 */
package com.drabenex.preguntados.classic.game.core.action;

import com.drabenex.preguntados.classic.game.core.service.GamesService;
import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class FindNextActiveGameAction {
    private final GamesService gamesService;

    public FindNextActiveGameAction(GamesService gamesService) {
        Intrinsics.checkParameterIsNotNull(gamesService, "gamesService");
        this.gamesService = gamesService;
    }

    /**
     * Empty results and errors come from GamesService.findNextActiveGame unchanged.
     */
    public final Maybe<GameDTO> execute() {
        return this.gamesService.findNextActiveGame();
    }
}
