/*
 * Reactive store for GameConfig. find may complete empty when nothing is stored, and put signals
 * completion only.
 */
package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.GameConfig;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface GameConfigRepository {

    Maybe<GameConfig> find();
    Completable put(GameConfig gameConfig);

}
