/*
 * Deducts a quantity of COINS through Economy and tags each deduction with the channel fixed at
 * construction.
 */
package com.drabenex.preguntados.economy.coins;

import com.drabenex.preguntados.economyv2.Economy;

public class SpendCoins {

    private final String channel;


    public SpendCoins(String channel) {
        this.channel = channel;
    }

    public void execute(long quantity) {
        Economy.decreaseCurrency(new Economy.CurrencyData("COINS", quantity), channel);
    }


}
