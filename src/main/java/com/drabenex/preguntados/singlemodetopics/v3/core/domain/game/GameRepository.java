package com.drabenex.preguntados.singlemodetopics.v3.core.domain.game;

import e.b.a0;

/**
 * Looks up a game by user id and category id.
 */
public interface GameRepository {
    a0<Game> find(String userId, String categoryId);
}
