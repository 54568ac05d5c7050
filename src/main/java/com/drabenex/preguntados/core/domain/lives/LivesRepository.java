package com.drabenex.preguntados.core.domain.lives;

import c1.e_2;

/**
 * Storage for Lives. DiskLivesRepository keeps them on disk.
 */
public interface LivesRepository {

    e_2<Lives> find();

    void put(Lives lives);

    void remove();
}
