/*
 * Replaces a stored currency with the given one and announces it. invoke saves the currency as it
 * is, without reading the old value, then sends an update event naming the referral as origin.
 */
package com.drabenex.preguntados.economyv2.domain.actions;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.notifier.EconomyUpdates;
import com.drabenex.preguntados.economyv2.domain.notifier.event.EconomyEvent;
import com.drabenex.preguntados.economyv2.domain.repository.CurrencyRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateCurrency {
    private final CurrencyRepository repository;
    private final EconomyUpdates economyUpdates;

    public UpdateCurrency(CurrencyRepository repository, EconomyUpdates economyUpdates) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        Intrinsics.checkParameterIsNotNull(economyUpdates, "economyUpdates");
        this.repository = repository;
        this.economyUpdates = economyUpdates;
    }

    private final EconomyEvent createUpdateEvent(Currency currency, String origin) {
        return EconomyEvent.Companion.update(currency, origin);
    }

    public final void invoke(Currency currency, String referral) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Intrinsics.checkParameterIsNotNull(referral, "referral");
        // Unlike the increase and decrease actions, this sets the value outright. The caller must
        // pass the full new balance, not a change to it.
        this.repository.put(currency);
        this.economyUpdates.notify(createUpdateEvent(currency, referral));
    }
}
