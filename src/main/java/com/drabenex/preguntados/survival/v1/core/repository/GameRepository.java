package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.Game;

import e.b.b_2;
import e.b.k_2;

/**
 * Holds one current Game; find takes no key to select among several.
 */
public interface GameRepository {

    k_2<Game> find();

    b_2 put(Game game);

}
