/*
 * Bridge between daily-question domain types and the economy module: spends a ReplayPrice or
 * credits a Reward, each tagged with a source string, looks up the economy's data for a Currency,
 * and streams economy events as credits change.
 */
package com.drabenex.preguntados.dailyquestion.v3.core.domain.service;

import io.reactivex.Observable;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.Currency;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.Reward;
import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

public interface EconomyV2Service {

    void consume(ReplayPrice replayPrice, String source);

    Economy.CurrencyData find(Currency currency);

    void credit(Reward reward, String source);

    Observable<EconomyEvent> observeCreditsChanges();
}
