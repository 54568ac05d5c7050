/*
 * Wraps a list of per-currency extra-chance costs and answers how much one extra chance costs in a
 * given currency.
 */
package com.drabenex.preguntados.extrachance.presentation.model;

import com.drabenex.preguntados.economy.core.domain.model.powerups.CurrencyType;
import com.drabenex.preguntados.extrachance.core.domain.model.ExtraChanceCost;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class ExtraChanceCosts {

    private final List<ExtraChanceCost> costs;

    public ExtraChanceCosts(List<ExtraChanceCost> costs) {
        Intrinsics.checkParameterIsNotNull(costs, "costs");
        this.costs = costs;
    }

    /**
     * Linear scan in list order: if a currency appears twice the first entry wins, and an empty
     * list or a missing currency throws rather than yielding zero.
     */
    public final int costIn(CurrencyType currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        for (ExtraChanceCost cost : costs) {
            if (cost.getCurrency() == currency) {
                return cost.getAmount();
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }
}
