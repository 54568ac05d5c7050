/*
 * Reads and writes one kind of currency; the repository picks an implementation for each Currency
 * type.
 */
package com.drabenex.preguntados.economyv2.infrastructure.repository.shared.updaters;

import com.drabenex.preguntados.economyv2.domain.model.Currency;
import com.drabenex.preguntados.economyv2.domain.model.Currency.Type;

public interface Updater {
    Currency get(Type type);

    void update(Currency currency);
}
