/*
 * Economy operations that spend a Price, read a long amount per Currency, and stream credit
 * changes as an RxJava Observable.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.economy;

import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;

import io.reactivex.Observable;

public interface EconomyService {

    void spend(Price renewal);

    long find(Currency currency);

    Observable<Long> observeCreditsChanges();
}
