/*
 * Keeps one Currency per Currency.Type in an insertion-ordered in-memory map. put replaces any
 * earlier entry of the same type. find returns the stored value or, for a type never put, one
 * built by invoking the type with 0L.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.repository.CurrencyRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class InMemoryCurrencyRepository implements CurrencyRepository {

    private final Map<Currency.Type, Currency> currencies = new LinkedHashMap<>();

    @Override
    public Currency find(Currency.Type type) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Currency currency = this.currencies.get(type);
        // A missing type is not stored, so each find builds a new currency from 0L until put is
        // called for that type.
        if (currency == null) {
            currency = type.invoke(0L);
        }
        return currency;
    }

    @Override
    public void put(Currency currency) {
        Intrinsics.checkParameterIsNotNull(currency, "currency");
        this.currencies.put(currency.getType(), currency);
    }
}
