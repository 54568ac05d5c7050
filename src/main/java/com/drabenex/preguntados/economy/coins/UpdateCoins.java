/*
 * Hands a COINS amount and its source to Economy.updateCurrency; the class holds no state, so one
 * instance can be shared.
 */
package com.drabenex.preguntados.economy.coins;

import com.drabenex.preguntados.economyv2.Economy;

public final class UpdateCoins {

    public final void invoke(long coins, String source) {
        Economy.updateCurrency(new Economy.CurrencyData("COINS", coins), source);
    }

}
