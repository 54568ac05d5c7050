/*
 * Unwraps an Economy.CurrencyData into its amount as a long, so a reactive map step can turn a
 * looked-up currency into a plain number.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service;

import com.drabenex.preguntados.economyv2.Economy;

import io.reactivex.functions.Function;

final class SurvivalEconomyService$CurrencyAmountMapper<T, R> implements Function {
    public static final SurvivalEconomyService$CurrencyAmountMapper INSTANCE = new SurvivalEconomyService$CurrencyAmountMapper();

    public final long amountOf(Economy.CurrencyData it) {
        return it.getAmount();
    }

    @Override
    public Object apply(Object o) {
        // A value that is not a CurrencyData fails here with ClassCastException.
        return amountOf((Economy.CurrencyData) o);
    }
}
