/*
 * Adds the given quantity to the COINS currency in Economy and tags the change with the referral
 * string.
 */
package com.drabenex.preguntados.economy.coins;

import com.drabenex.preguntados.economyv2.Economy;

public class IncreaseCoins {

    public void execute(long quantity, String referral) {
        Economy.increaseCurrency(new Economy.CurrencyData("COINS", quantity), referral);
    }

}
