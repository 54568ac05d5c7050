/*
 * Stores balances by currency type; find reads one and put writes one.
 */
package com.drabenex.preguntados.economy.domain.repository;

import com.drabenex.preguntados.economy.domain.model.Currency;

public interface CurrencyRepository {
    void put(Currency currency);

    Currency find(Currency.Type type);
}
