package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import k.a.c0;

/**
 * Source of the current Game. find returns it wrapped in c0.
 */
public interface GameRepository {

    c0<Game> find();
}
