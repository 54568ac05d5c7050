package com.drabenex.preguntados.economy.credits.infrastructure;

import c.b.ae;
import c.b.b_2;
import c.b.d.a_2;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.economy.credits.domain.FeaturePreferences;

import d.d.b.m;

import java.util.concurrent.Callable;

/**
 * Keeps the balance as a long under "credits_balance" and narrows it to int when read.
 */
public final class SharedPreferencesCreditsRepository implements CreditsRepository {
    public static final SharedPreferencesCreditsRepository$Companion Companion = new SharedPreferencesCreditsRepository$Companion(null);
    /**
     * Package-visible so BalanceCallable and BalanceWriter can reach the preferences.
     */
    final FeaturePreferences featurePreferences;

    public SharedPreferencesCreditsRepository(FeaturePreferences featurePreferences) {
        m.b(featurePreferences, "featurePreferences");
        this.featurePreferences = featurePreferences;
    }

    @Override
    public ae<Credits> get() {
        // The preference is not read here. It is read only when BalanceCallable runs.
        ae<Credits> single = ae.c((Callable) new BalanceCallable(this));
        m.a(single, "Single.fromCallable { Cr…S_BALANCE_KEY).toInt()) }");
        return single;
    }

    @Override
    public b_2 put(Credits credits) {
        m.b(credits, "credits");
        // Nothing is written here. The write happens only when BalanceWriter runs.
        b_2 completable = b_2.a((a_2) new BalanceWriter(this, credits));
        m.a(completable, "Completable.fromAction {…lance.toLong())\n        }");
        return completable;
    }
}
