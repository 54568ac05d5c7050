/*
 * Reads the credits balance when the repository's Single is subscribed. It takes the long stored
 * under "credits_balance" and narrows it to int, so out-of-range values wrap; for example,
 * 4294967301 becomes 5.
 */
package com.drabenex.preguntados.economy.credits.infrastructure;

import com.drabenex.preguntados.economy.credits.domain.Credits;

import java.util.concurrent.Callable;

final class BalanceCallable<V> implements Callable {
    final SharedPreferencesCreditsRepository repository;

    BalanceCallable(SharedPreferencesCreditsRepository sharedPreferencesCreditsRepository) {
        this.repository = sharedPreferencesCreditsRepository;
    }

    public final Credits loadCredits() {
        return new Credits((int) this.repository.featurePreferences.getLong("credits_balance"));
    }

    @Override
    public Object call() {
        return loadCredits();
    }
}
