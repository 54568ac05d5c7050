/*
 * Turns an EconomyEvent into the amount of its currency after the change, so a stream of economy
 * events becomes a stream of plain long balances.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.service;

import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;

import io.reactivex.functions.Function;

final class SurvivalEconomyService$CurrentAmountMapper<T, R> implements Function {
    public static final SurvivalEconomyService$CurrentAmountMapper INSTANCE = new SurvivalEconomyService$CurrentAmountMapper();

    public final long currentAmountOf(EconomyEvent it) {
        return it.getCurrentAmount();
    }

    @Override
    public Object apply(Object o) {
        // The cast throws ClassCastException for any other element type.
        return currentAmountOf((EconomyEvent) o);
    }
}
