package com.drabenex.preguntados.economy.gems;

import c.b.ae;

/**
 * Callback for changes to the gem count.
 */
public interface GemsStatusListener {

    void gemsQuantityUpdated(ae<Integer> gems);
}
