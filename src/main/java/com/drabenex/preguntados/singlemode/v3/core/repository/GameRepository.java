/*
 * Loads a Game asynchronously, delivered as an RxJava Single.
 */
package com.drabenex.preguntados.singlemode.v3.core.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

import io.reactivex.Single;

public interface GameRepository {
    Single<Game> find();
}
