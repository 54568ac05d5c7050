/*
 * Economy operations that the ranking actions use: find returns Economy.CurrencyData for a
 * CurrencyType, discount takes a Price, and observeCreditsChanges is typed over EconomyEvent
 * values. Factory gets the implementation from the survival core Factory's createEconomyService.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.service;

import com.drabenex.preguntados.economyv2.Economy;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.CurrencyType;
import com.drabenex.preguntados.survival.v2.ranking.core.domain.Price;

import f.b.r;

public interface EconomyService {

    Economy.CurrencyData find(CurrencyType coins);

    void discount(Price price);

    r<EconomyEvent> observeCreditsChanges();
}
