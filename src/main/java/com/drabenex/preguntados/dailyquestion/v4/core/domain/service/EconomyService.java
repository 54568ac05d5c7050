/*
 * Economy operations used by the daily question: consumes a replay price and credits a reward,
 * each tagged with a source string, reads currency data for a currency, and streams credit change
 * events as an Observable.
 */
package com.drabenex.preguntados.dailyquestion.v4.core.domain.service;

import com.drabenex.preguntados.dailyquestion.v4.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v4.core.domain.Reward;
import com.drabenex.preguntados.economy.Economy;
import com.drabenex.preguntados.economy.domain.notifier.event.EconomyEvent;

import io.reactivex.Observable;
public interface EconomyService {
    void consume(ReplayPrice replayPrice, String source);

    void credit(Reward reward, String source);

    Economy.CurrencyData find(Currency currency);

    Observable<EconomyEvent> observeCreditsChanges();
}
