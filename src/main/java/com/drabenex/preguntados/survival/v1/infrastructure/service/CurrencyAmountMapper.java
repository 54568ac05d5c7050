/*
 * An RxJava Function that reads the amount held by an economy CurrencyData.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.service;

import com.drabenex.preguntados.economyv2.Economy;

import io.reactivex.functions.Function;

final class CurrencyAmountMapper implements Function<Economy.CurrencyData, Long> {
    /**
     * The mapper holds no state, so one shared instance serves every caller.
     */
    static final CurrencyAmountMapper INSTANCE = new CurrencyAmountMapper();

    @Override
    public Long apply(Economy.CurrencyData currencyData) {
        return currencyData.getAmount();
    }
}
