/*
 * Reads and writes the stored balance of a currency type.
 */
package com.drabenex.preguntados.economy.infrastructure.repository.shared.updaters;

import com.drabenex.preguntados.economy.domain.model.Currency;

public interface Updater {
    Currency get(Currency.Type type);

    void update(Currency currency);
}
