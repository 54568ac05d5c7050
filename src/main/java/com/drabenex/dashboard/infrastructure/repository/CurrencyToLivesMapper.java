/*
 * Converts a currency record into a Lives value holding that record's amount; the shared stateless
 * INSTANCE is the middle step of hasLives.
 */
package com.drabenex.dashboard.infrastructure.repository;

import com.drabenex.dashboard.domain.model.Lives;
import com.drabenex.preguntados.economyv2.Economy;

import io.reactivex.functions.Function;

final class CurrencyToLivesMapper implements Function<Economy.CurrencyData, Lives> {

    public static final CurrencyToLivesMapper INSTANCE = new CurrencyToLivesMapper();

    @Override
    public final Lives apply(Economy.CurrencyData it) {
        return new Lives(it.getAmount());
    }

}
