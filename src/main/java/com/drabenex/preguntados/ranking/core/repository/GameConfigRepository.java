/*
 * Reactive store for GameConfig: find yields at most one value through a Maybe, and put only
 * signals completion.
 */
package com.drabenex.preguntados.ranking.core.repository;

import com.drabenex.preguntados.ranking.core.domain.GameConfig;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface GameConfigRepository {
    Maybe<GameConfig> find();

    
    Completable put(GameConfig gameConfig);
}
