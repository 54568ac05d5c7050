package com.drabenex.preguntados.economy.domain.service;

import com.drabenex.preguntados.economy.Economy;

/**
 * One currency's balance in the app's economy (written from the trivia live v2 dashboard button,
 * which reads it through EconomyManagerFactory).
 */
public final class EconomyManager {

    private final String currencyType;

    public EconomyManager(String currencyType) {
        this.currencyType = currencyType;
    }

    public Economy.CurrencyData getBalance() {
        return Economy.findCurrency(new Economy.TypeData(currencyType));
    }
}
