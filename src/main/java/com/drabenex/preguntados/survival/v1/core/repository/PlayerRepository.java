package com.drabenex.preguntados.survival.v1.core.repository;

import com.drabenex.preguntados.survival.v1.core.domain.Players;

import e.b.b_2;
import e.b.k_2;

/**
 * Holds one Players collection, which put replaces as a whole.
 */
public interface PlayerRepository {

    k_2<Players> find();
    b_2 put(Players players);
}
