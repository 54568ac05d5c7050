/*
 * Lowers a stored currency balance and announces the change. invoke loads the stored currency of
 * the requested type, asks it to decrease by the requested amount, saves that result, and then
 * sends listeners a decrease event.
 */
package com.drabenex.preguntados.economyv2.domain.actions;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.EconomyUpdates;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economyv2.domain.repository.CurrencyRepository;

import kotlin.jvm.internal.Intrinsics;

public final class DecreaseCurrency {
    private final CurrencyRepository repository;
    private final EconomyUpdates economyUpdates;

    public DecreaseCurrency(CurrencyRepository repository, EconomyUpdates economyUpdates) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(economyUpdates, "economyUpdates");
        this.repository = repository;
        this.economyUpdates = economyUpdates;
    }

    private final EconomyEvent createDecreaseEvent(Currency currency, long decreasedAmount, String origin) {
        return EconomyEvent.Companion.decrease(decreasedAmount, currency, origin);
    }

    private final void notifyDecrease(Currency currentValue, long decreasedAmount, String origin) {
        this.economyUpdates.notify(createDecreaseEvent(currentValue, decreasedAmount, origin));
    }

    public final void invoke(Currency currencyToDecrease, String referral) {
        Intrinsics.checkParameterIsNotNull(currencyToDecrease, "currencyToDecrease");
        Intrinsics.checkParameterIsNotNull(referral, "referral");
        // Only the argument's type and amount are read. The starting value is the repository's,
        // and the new value is whatever decrease on it returns.
        Currency currentValue = this.repository.find(currencyToDecrease.getType()).decrease(currencyToDecrease.getAmount());
        this.repository.put(currentValue);
        // The event carries the stored new value, the requested amount and the referral as its
        // origin. It is sent only after put, so listeners see what is already stored.
        notifyDecrease(currentValue, currencyToDecrease.getAmount(), referral);
    }
}
