/*
 * Implements CreditsRepository on top of a FeaturePreferences store, keeping the balance as a long
 * under "credits_balance". Both operations are deferred: get wraps BalanceCallable in
 * Single.fromCallable and put wraps BalanceWriter in Completable.fromAction. Nothing is read or
 * written until the returned stream is subscribed, and each subscription reads or writes again.
 */
package com.drabenex.preguntados.economy.credits.infrastructure;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.functions.Action;

import com.drabenex.preguntados.economy.credits.domain.Credits;
import com.drabenex.preguntados.economy.credits.domain.CreditsRepository;
import com.drabenex.preguntados.economy.credits.domain.FeaturePreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class SharedPreferencesCreditsRepository implements CreditsRepository {
    public static final SharedPreferencesCreditsRepository$Companion Companion = new SharedPreferencesCreditsRepository$Companion(null);
    /**
     * Package-private so BalanceCallable and BalanceWriter can read and write through it.
     */
    final FeaturePreferences featurePreferences;

    public SharedPreferencesCreditsRepository(FeaturePreferences featurePreferences) {
        Intrinsics.checkParameterIsNotNull(featurePreferences, "featurePreferences");
        this.featurePreferences = featurePreferences;
    }

    @Override
    public Single<Credits> get() {
        // fromCallable defers the read, so the stored value is taken at subscription time, not
        // when get is called.
        Single<Credits> single = Single.fromCallable((Callable) new BalanceCallable(this));
        // The message is only a label used if the created Single were null.
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable { Cr…S_BALANCE_KEY).toInt()) }");
        return single;
    }

    @Override
    public Completable put(Credits credits) {
        Intrinsics.checkParameterIsNotNull(credits, "credits");
        // Nothing is stored unless the returned Completable is subscribed, and subscribing twice
        // writes twice.
        Completable completable = Completable.fromAction((Action) new BalanceWriter(this, credits));
        Intrinsics.checkExpressionValueIsNotNull(completable, "Completable.fromAction {…lance.toLong())\n        }");
        return completable;
    }
}
