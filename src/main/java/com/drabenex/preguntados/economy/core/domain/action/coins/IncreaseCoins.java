/*
 * Adds the given amount to the wallet's COINS currency, tagged with the caller's source.
 */
package com.drabenex.preguntados.economy.core.domain.action.coins;

import com.drabenex.preguntados.wallet.Wallet;

public class IncreaseCoins {

    public void execute(long amount, String source) {
        Wallet.increaseCurrency(new Wallet.CurrencyData("COINS", amount), source);
    }
}
