/*
 * Storage contract for the current Game, with one lookup and one write.
 */
package com.drabenex.preguntados.survival.v2.core.repository;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import f.b.b_2;
import f.b.k;

public interface GameRepository {
    k<Game> find();

    b_2 put(Game game);
}
