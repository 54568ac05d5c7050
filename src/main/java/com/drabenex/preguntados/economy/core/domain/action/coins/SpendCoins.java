/*
 * Deducts amounts from the wallet's COINS currency, tagging each call with the source fixed at
 * construction.
 */
package com.drabenex.preguntados.economy.core.domain.action.coins;

import com.drabenex.preguntados.wallet.Wallet;

public class SpendCoins {

    private final String source;

    public SpendCoins(String source) {
        this.source = source;
    }

    public void execute(long amount) {
        Wallet.decreaseCurrency(new Wallet.CurrencyData("COINS", amount), source);
    }
}
