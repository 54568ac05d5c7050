/*
 * Debits COINS in the Economy by the given amount, attributing each spend to the source fixed at
 * construction.
 */
package com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins;

import com.drabenex.preguntados.economy.Economy;

import kotlin.jvm.internal.Intrinsics;

public final class SpendCoins {

    private final String source;

    public SpendCoins(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    public final void invoke(long coins) {
        Economy.decreaseCurrency(new Economy.CurrencyData("COINS", coins), source);
    }
}
