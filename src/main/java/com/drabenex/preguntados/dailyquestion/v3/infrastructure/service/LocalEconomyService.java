/*
 * Charges a replay price through the shared Economy singleton. The price is first converted into
 * currency data, then deducted with the "daily_question" source tag.
 */
package com.drabenex.preguntados.dailyquestion.v3.infrastructure.service;

import com.drabenex.preguntados.dailyquestion.v3.core.domain.ReplayPrice;
import com.drabenex.preguntados.dailyquestion.v3.core.domain.service.EconomyService;
import com.drabenex.preguntados.economyv2.Economy;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class LocalEconomyService implements EconomyService {

    @Override
    public void reduce(ReplayPrice replayPrice) {
        Intrinsics.checkParameterIsNotNull(replayPrice, "replayPrice");
        // Conversion runs before the deduction, so an unsupported price type throws before any
        // currency is taken.
        Economy.INSTANCE.decreaseCurrency(toCurrencyData(replayPrice), "daily_question");
    }

    private final Economy.CurrencyData toCurrencyData(ReplayPrice receiver) {
        ReplayPrice.Type type = receiver.getType();
        switch (type) {
            case CREDITS:
                return new Economy.CurrencyData("CREDITS", receiver.getAmount());
            // Every price type other than CREDITS fails here instead of being charged.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
