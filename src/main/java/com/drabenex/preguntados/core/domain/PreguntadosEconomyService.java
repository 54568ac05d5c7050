/*
 * Contract for reading, changing and observing currency balances, each keyed by a currency type
 * string.
 */
package com.drabenex.preguntados.core.domain;

import io.reactivex.Observable;

import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

public interface PreguntadosEconomyService {

    void increase(String currencyType, long quantity);

    /**
     * Like increase, but the caller names the source of the change in from.
     */
    void increaseWithReferral(String currencyType, long quantity, String from);

    void decrease(String currencyType, long quantity);

    void decreaseWithReferral(String currencyType, long quantity, String from);

    /**
     * Takes a boxed Long, unlike the long quantities used elsewhere.
     */
    void updateCurrency(String currencyType, Long value);

    Observable<EconomyEvent> getObservableFor(String currencyType);

    long find(String currency);
}
