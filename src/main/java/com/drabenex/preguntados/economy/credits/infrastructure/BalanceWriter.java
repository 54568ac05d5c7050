/*
 * Writes the credits balance when the repository's Completable is subscribed, widening the int
 * balance to long under the same "credits_balance" key that BalanceCallable reads.
 */
package com.drabenex.preguntados.economy.credits.infrastructure;

import io.reactivex.functions.Action;

import com.drabenex.preguntados.economy.credits.domain.Credits;

final class BalanceWriter implements Action {
    final Credits credits;
    final SharedPreferencesCreditsRepository repository;

    BalanceWriter(SharedPreferencesCreditsRepository sharedPreferencesCreditsRepository, Credits credits) {
        this.repository = sharedPreferencesCreditsRepository;
        this.credits = credits;
    }

    @Override
    public final void run() {
        this.repository.featurePreferences.put("credits_balance", (long) this.credits.getBalance());
    }
}
