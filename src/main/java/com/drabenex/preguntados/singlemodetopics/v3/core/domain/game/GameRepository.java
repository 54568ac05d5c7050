/*
 * Loads a game by user id and category id, emitted as an RxJava Single.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.game;

import io.reactivex.Single;

public interface GameRepository {
    Single<Game> find(String userId, String categoryId);
}
