package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.Game;

import k.a.b;
import k.a.c0;

/**
 * Holds one current Game: find and remove take no id.
 */
public interface GameRepository {
    c0<Game> find();

    b put(Game game);

    b remove();
}
