/*
 * Storage contract for the Players collection, with one lookup and one write.
 */
package com.drabenex.preguntados.survival.v2.core.repository;

import com.drabenex.preguntados.survival.v2.core.domain.Players;

import f.b.b_2;
import f.b.k;

public interface PlayerRepository {
    k<Players> find();

    b_2 put(Players players);
}
