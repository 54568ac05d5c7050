/*
 * Stores a currency and finds the stored currency by its type.
 */
package com.drabenex.preguntados.economyv2.domain.repository;

import com.drabenex.preguntados.economyv2.domain.model.Currency;

public interface CurrencyRepository {
    void put(Currency currency);

    Currency find(Currency.Type type);
}
