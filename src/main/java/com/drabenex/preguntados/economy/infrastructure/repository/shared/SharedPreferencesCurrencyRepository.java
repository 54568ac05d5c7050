/*
 * Reads and writes currency balances by routing each currency type to the Updater registered for
 * it in the map given at construction. Both find and put look up the updater by type. Each throws
 * InvalidCurrencyException when the map holds no updater for that type, and find also throws it
 * when the updater returns null.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared;

import com.drabenex.preguntados.economy.domain.exception.InvalidCurrencyException;
import com.drabenex.preguntados.economy.domain.model.Currency;
import com.drabenex.preguntados.economy.domain.repository.CurrencyRepository;
import com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters.Updater;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesCurrencyRepository implements CurrencyRepository {

    private final Map<Currency.Type, Updater> updaters;

    public SharedPreferencesCurrencyRepository(Map<Currency.Type, ? extends Updater> updaters) {
        Intrinsics.checkParameterIsNotNull(updaters, "updaters");
        // The cast only narrows the wildcard type; the caller's map instance itself is kept, so
        // later changes the caller makes to it are seen here.
        this.updaters = (Map<Currency.Type, Updater>) updaters;
    }

    private final Updater findUpdater(Currency.Type type) {
        return this.updaters.get(type);
    }

    @Override
    public Currency find(Currency.Type type) {
        Currency currency;
        Intrinsics.checkParameterIsNotNull(type, "type");
        Updater findUpdater = findUpdater(type);
        // The check falls through to the throw in two cases: when no updater is mapped for the
        // type, and when that updater's get returns null.
        if (!(findUpdater == null || (currency = findUpdater.get(type)) == null)) {
           return currency;
        }
        throw rethrowUnchecked(new InvalidCurrencyException());

    }

    @Override
    public void put(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        Updater findUpdater = findUpdater(currency.getType());
        if (findUpdater != null) {
            findUpdater.update(currency);
            return;
        }
        throw rethrowUnchecked(new InvalidCurrencyException());
    }

    // Throws the exception without a throws clause, since CurrencyRepository declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
