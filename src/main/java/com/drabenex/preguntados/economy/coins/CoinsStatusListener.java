package com.drabenex.preguntados.economy.coins;

import c.b.ae;

/**
 * Callback for changes to the coin count.
 */
public interface CoinsStatusListener {

    void coinsQuantityUpdated(ae<Long> coins);
}
