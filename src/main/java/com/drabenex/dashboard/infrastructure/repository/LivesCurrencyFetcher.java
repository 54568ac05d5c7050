/*
 * Looks up the currency of type LIVES through Economy.findCurrency; as a Callable inside
 * Single.fromCallable, it runs on each subscription.
 */
package com.drabenex.dashboard.infrastructure.repository;

import com.drabenex.preguntados.economyv2.Economy;

import java.util.concurrent.Callable;

final class LivesCurrencyFetcher implements Callable<Economy.CurrencyData> {

    public static final LivesCurrencyFetcher INSTANCE = new LivesCurrencyFetcher();

    @Override
    public final Economy.CurrencyData call() {
        return Economy.findCurrency(new Economy.TypeData("LIVES"));
    }

}
