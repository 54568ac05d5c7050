/*
 * Converts a domain Currency into Economy.CurrencyData, keeping the type's string form and the
 * amount.
 */
package com.drabenex.preguntados.economy;

import com.drabenex.preguntados.economy.domain.model.Currency;

public final class EconomyKt {
    static final Economy.CurrencyData toCurrencyData(Currency currency) {
        return new Economy.CurrencyData(currency.getType().toString(), currency.getAmount());
    }
}
