/*
 * Serves as the currency repository by sending each request to the Updater registered for the
 * currency's type. find looks up the updater for the requested type and returns the Currency it
 * produces; put looks up the updater for the currency's own type and hands the currency to it. The
 * map of updaters is the only state, and a type with no entry makes either call throw
 * InvalidCurrencyException.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared;

import com.drabenex.preguntados.economyv2.domain.exception.InvalidCurrencyException;
import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;
import com.drabenex.preguntados.economyv2.domain.repository.CurrencyRepository;
import com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters.Updater;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class SharedPreferencesCurrencyRepository implements CurrencyRepository {
    private final Map<Type, Updater> updaters;

    public SharedPreferencesCurrencyRepository(Map<Type, ? extends Updater> map) {
        Intrinsics.checkParameterIsNotNull(map, "updaters");
        this.updaters = (Map<Type, Updater>) map;
    }

    private final Updater findUpdater(Type type) {
        // Returns null for a type with no entry, which find and put turn into
        // InvalidCurrencyException.
        return this.updaters.get(type);
    }

    @Override
    public Currency find(Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Updater findUpdater = findUpdater(type);
        Currency currency;
        if (findUpdater != null) {
            currency = findUpdater.get(type);
            if (currency != null) {
                return currency;
            }
        }
        // Reached both when no updater is mapped to the type and when the mapped updater returns
        // null.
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
        // Only a missing updater leads here; once an updater is found, put returns after calling
        // update.
        throw rethrowUnchecked(new InvalidCurrencyException());
    }

    // Throws the exception without a throws clause, since CurrencyRepository declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
