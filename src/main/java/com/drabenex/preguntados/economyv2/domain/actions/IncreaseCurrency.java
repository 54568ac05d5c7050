/*
 * Raises a stored currency balance and announces the change. invoke loads the stored currency of
 * the requested type, asks it to increase by the requested amount, saves that result, and then
 * sends listeners an increase event.
 */
package com.drabenex.preguntados.economyv2.domain.actions;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.EconomyUpdates;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economyv2.domain.repository.CurrencyRepository;

import kotlin.jvm.internal.Intrinsics;

public final class IncreaseCurrency {
    private final CurrencyRepository repository;
    private final EconomyUpdates economyUpdates;

    public IncreaseCurrency(CurrencyRepository repository, EconomyUpdates economyUpdates) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(economyUpdates, "economyUpdates");
        this.repository = repository;
        this.economyUpdates = economyUpdates;
    }

    private final EconomyEvent createIncreaseEvent(Currency currency, long increasedAmount, String origin) {
        return EconomyEvent.Companion.increase(increasedAmount, currency, origin);
    }

    private final void notifyIncrease(Currency currentValue, long increasedAmount, String origin) {
        this.economyUpdates.notify(createIncreaseEvent(currentValue, increasedAmount, origin));
    }

    public final void invoke(Currency currencyToIncrease, String referral) {
        Intrinsics.checkParameterIsNotNull(currencyToIncrease, "currencyToIncrease");
        Intrinsics.checkParameterIsNotNull(referral, "referral");
        // Only the argument's type and amount are read. The starting value is the repository's,
        // and the new value is whatever increase on it returns.
        Currency currentValue = this.repository.find(currencyToIncrease.getType()).increase(currencyToIncrease.getAmount());
        this.repository.put(currentValue);
        // The event carries the stored new value, the requested amount and the referral as its
        // origin. It is sent only after put, so listeners see what is already stored.
        notifyIncrease(currentValue, currencyToIncrease.getAmount(), referral);
    }
}
