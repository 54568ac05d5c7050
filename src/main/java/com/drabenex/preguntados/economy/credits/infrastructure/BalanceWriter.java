package com.drabenex.preguntados.economy.credits.infrastructure;

import c.b.d.a_2;

import com.drabenex.preguntados.economy.credits.domain.Credits;

final class BalanceWriter implements a_2 {
    final Credits credits;
    final SharedPreferencesCreditsRepository repository;

    BalanceWriter(SharedPreferencesCreditsRepository sharedPreferencesCreditsRepository, Credits credits) {
        this.repository = sharedPreferencesCreditsRepository;
        this.credits = credits;
    }

    @Override
    public final void run() {
        // The int balance is widened to long, so every int value is stored exactly, and the read
        // side narrows it back.
        this.repository.featurePreferences.put("credits_balance", (long) this.credits.getBalance());
    }
}
