/*
 * Returns the games repository's game Single unchanged; with CachedGamesRepository it fails with
 * GameNotLoaded until a game has been saved, for example by CreateGameAction.
 */
package com.drabenex.triviaintro.domain.action;

import com.drabenex.triviaintro.domain.model.Game;
import com.drabenex.triviaintro.domain.repository.GamesRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetGameAction {
    private final GamesRepository repository;

    public GetGameAction(GamesRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        this.repository = repository;
    }

    public final Single<Game> execute() {
        return repository.getGame();
    }
}
