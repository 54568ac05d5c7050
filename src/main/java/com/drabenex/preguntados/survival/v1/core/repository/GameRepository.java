/*
 * Reactive store for Game. find may complete empty, and put signals completion only.
 */
package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.Game;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface GameRepository {

    Maybe<Game> find();

    Completable put(Game game);

}
