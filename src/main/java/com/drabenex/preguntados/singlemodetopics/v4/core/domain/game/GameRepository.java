package com.drabenex.preguntados.singlemodetopics.v4.core.domain.game;

import k.a.c0;

public interface GameRepository {

    /**
     * A game lookup needs both its id and a location string.
     */
    c0<Game> find(String id, String location);
}
