/*
 * Converts a currency lookup result into Credits by casting its amount to int. The service's get()
 * relies on it.
 */
package com.drabenex.preguntados.core.infrastructure.credits;

import com.drabenex.preguntados.economy.core.domain.model.Credits;
import com.drabenex.preguntados.economyv2.Economy;

public final class EconomyV2ServiceKt {
    
    static final Credits toCredits(Economy.CurrencyData currencyData) {
        return new Credits((int)currencyData.getAmount());
    }
}
