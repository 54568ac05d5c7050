package com.drabenex.preguntados.singlemode.v4.question.image.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import k.a.c0;

public interface GameRepository {

    /**
     * Takes no identifier, so implementations decide which game to return.
     */
    c0<Game> find();

}
