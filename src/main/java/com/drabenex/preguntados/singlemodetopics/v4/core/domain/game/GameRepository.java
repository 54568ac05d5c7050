/*
 * Loads a game by id and location, emitted asynchronously.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.game;

import io.reactivex.Single;

public interface GameRepository {

    Single<Game> find(String id, String location);
}
