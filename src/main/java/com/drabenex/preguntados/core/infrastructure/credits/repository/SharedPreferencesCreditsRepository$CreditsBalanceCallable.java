/*
 * Reads the stored balance each time call() runs, which Single.fromCallable does on every
 * subscription.
 */
package com.drabenex.preguntados.core.infrastructure.credits.repository;

import com.drabenex.preguntados.economy.credits.domain.Credits;

import java.util.concurrent.Callable;

final class SharedPreferencesCreditsRepository$CreditsBalanceCallable<V> implements Callable<Credits> {
    final SharedPreferencesCreditsRepository repository;

    public final Credits loadCredits() {
        // The long stored under "credits_balance" is narrowed by an int cast, which keeps only the
        // low 32 bits: 4294967301 becomes 5.
        return new Credits((int) this.repository.featurePreferences.getLong("credits_balance"));
    }

    @Override
    public Credits call() {
        return loadCredits();
    }

    SharedPreferencesCreditsRepository$CreditsBalanceCallable(SharedPreferencesCreditsRepository repository) {
        this.repository = repository;
    }
}
