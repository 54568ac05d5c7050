/*
 * Storage contract for a single Lives record: find it, replace it or remove it.
 */
package com.drabenex.preguntados.core.domain.lives;

import com.annimon.stream.Optional;

public interface LivesRepository {

    Optional<Lives> find();

    void put(Lives lives);

    void remove();
}
