/*
 * Writes the balance of the Credits captured at construction when run() is called, which
 * Completable.fromAction does on each subscription.
 */
package com.drabenex.preguntados.core.infrastructure.credits.repository;

import io.reactivex.functions.Action;

import com.drabenex.preguntados.economy.credits.domain.Credits;

final class SharedPreferencesCreditsRepository$SaveCreditsAction implements Action {
    final SharedPreferencesCreditsRepository repository;
    final Credits credits;

    @Override
    public final void run() {
        // Uses the same "credits_balance" key that the balance callable reads back.
        this.repository.featurePreferences.put("credits_balance", this.credits.getBalance());
    }

    SharedPreferencesCreditsRepository$SaveCreditsAction(SharedPreferencesCreditsRepository repository, Credits credits) {
        this.repository = repository;
        this.credits = credits;
    }
}
