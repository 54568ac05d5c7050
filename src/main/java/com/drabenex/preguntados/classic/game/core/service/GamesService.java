/*
 * Finds the first game that passes ActiveGameFilter by splitting the repository's full list into
 * single items.
 */
package com.drabenex.preguntados.classic.game.core.service;

import com.drabenex.preguntados.classic.game.core.repository.GamesRepository;
import com.drabenex.preguntados.datasource.dto.GameDTO;

import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class GamesService {
    private final GamesRepository gamesRepository;

    public GamesService(GamesRepository gamesRepository) {
        Intrinsics.checkParameterIsNotNull(gamesRepository, "gamesRepository");
        this.gamesRepository = gamesRepository;
    }

    public final Maybe<GameDTO> findNextActiveGame() {
        // Each game is converted to a GameDTO before filtering. firstElement stops at the first
        // match and gives an empty Maybe when the list is empty or no item passes, so repository
        // order decides which game is picked.
        Maybe<GameDTO> firstGame = this.gamesRepository.findAll().flattenAsObservable(ListToItemsMapper.INSTANCE).map(GameToDtoMapper.INSTANCE).filter(ActiveGameFilter.INSTANCE).firstElement();
        Intrinsics.checkExpressionValueIsNotNull(firstGame, "gamesRepository.findAll(…          .firstElement()");
        return firstGame;
    }
}
