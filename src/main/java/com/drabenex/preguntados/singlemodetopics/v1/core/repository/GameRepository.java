package com.drabenex.preguntados.singlemodetopics.v1.core.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import f.b.B;

/**
 * Looks up a Game by its string id.
 */
public interface GameRepository {

    B<Game> find(String gameId);
}
