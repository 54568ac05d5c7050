/*
 * Passes a COINS amount and its source to the static economyv2 Economy's updateCurrency.
 */
package com.drabenex.preguntados.economy.core.domain.action.coins;

import com.drabenex.preguntados.economyv2.Economy;

public final class UpdateCoins {

    public UpdateCoins() {
    }

    public final void invoke(long amount, String source) {
        Economy.CurrencyData coin = new Economy.CurrencyData("COINS", amount);
        Economy.updateCurrency(coin, source);
    }
}
