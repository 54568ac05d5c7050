package com.drabenex.preguntados.economy.coins;

import com.b.a.j;

/**
 * Storage for the user's coin count.
 */
public interface CoinsRepository {

    j<Coins> find();
    void put(Coins coins);

}
