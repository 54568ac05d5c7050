/*
 * Implements CreditsRepository on top of FeaturePreferences and stores the balance under one key.
 * Both methods return lazy Rx wrappers: nothing is read or written until something subscribes, and
 * each subscription repeats the read or the write.
 */
package com.drabenex.preguntados.core.infrastructure.credits.repository;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.core.domain.credits.CreditsRepository;
import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

public final class SharedPreferencesCreditsRepository implements CreditsRepository {
    final FeaturePreferences featurePreferences;
    public static final SharedPreferencesCreditsRepository$Companion Companion = new SharedPreferencesCreditsRepository$Companion(null);

    @Override
    public Single<Credits> get() {
        // Each subscriber gets a fresh read, so a value passed to put shows up only after that
        // put's Completable has been subscribed and has completed.
        return Single.fromCallable((Callable) new SharedPreferencesCreditsRepository$CreditsBalanceCallable(this));
    }

    @Override
    public Completable put(Credits credits) {
        return Completable.fromAction((Action) new SharedPreferencesCreditsRepository$SaveCreditsAction(this, credits));
    }

    public SharedPreferencesCreditsRepository(FeaturePreferences featurePreferences) {
        this.featurePreferences = featurePreferences;
    }
}
