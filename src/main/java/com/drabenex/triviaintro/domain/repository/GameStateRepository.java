/*
 * Reactive store of one game state; get is empty when nothing is stored.
 */
package com.drabenex.triviaintro.domain.repository;

import com.drabenex.triviaintro.domain.model.GameState;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface GameStateRepository {
    Completable clear();

    Maybe<GameState> get();

    Completable set(GameState gameState);
}
