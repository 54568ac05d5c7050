package com.drabenex.preguntados.singlemode.v3.core.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

import j.a.c0;

public interface GameRepository {
    c0<Game> find();
}
