/*
 * Looks up a Game by its string id, emitted through an RxJava Single.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import io.reactivex.Single;

public interface GameRepository {

    Single<Game> find(String gameId);
}
