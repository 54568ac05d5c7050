/*
 * Credits COINS in the Economy, tagging every increase with the source string fixed at
 * construction; execute takes the amount to add.
 */
package com.drabenex.preguntados.triviathon.utils.economy.core.domain.action.coins;

import com.drabenex.preguntados.economy.Economy;

import kotlin.jvm.internal.Intrinsics;

public final class IncreaseCoins {

    private final String source;

    public IncreaseCoins(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    public final void execute(long amount) {
        Economy.increaseCurrency(new Economy.CurrencyData("COINS", amount), source);
    }

}
