/*
 * Storage contract for a Coins value, read back as an Optional that may be empty.
 */
package com.drabenex.preguntados.economy.coins;

import com.annimon.stream.Optional;

public interface CoinsRepository {

    Optional<Coins> find();
    void put(Coins coins);

}
