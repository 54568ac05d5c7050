/*
 * Reactive store for Players. find may complete empty, and put signals completion only.
 */
package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.Players;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface PlayerRepository {

    Maybe<Players> find();
    Completable put(Players players);
}
