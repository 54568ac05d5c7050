/*
 * Exposes a stream of CurrencyUpdate values for a currency type string.
 */
package com.drabenex.preguntados.dashboard.di.economy;

import io.reactivex.Observable;

public interface EconomyModule {
    Observable<CurrencyUpdate> observe(String type);
}
