/*
 * Persists the free second chance balance in FeaturePreferences under balance_free.
 * WriteBalanceCallable does the writing and ReadBalanceCallable does the reading, and both reach
 * the preferences field through package access. Both operations are deferred, so no preference is
 * touched until the returned Completable or Single is subscribed, and each subscription repeats
 * the access.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.drabenex.preguntados.rightanswer.minishop.core.repository.FeaturePreferences;
import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;

import java.util.concurrent.Callable;

public final class SharedPreferencesSecondChanceRepository implements SecondChanceRepository {

    final FeaturePreferences preferences;

    public SharedPreferencesSecondChanceRepository(FeaturePreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public Completable put(FreeSecondChance secondChances) {
        // Completable.fromCallable discards the callable's return value, so the subscriber sees
        // only completion or an error thrown by the write.
        Completable completable = Completable.fromCallable((Callable) new WriteBalanceCallable(this, secondChances));

        return completable;
    }

    @Override
    public Single<FreeSecondChance> get() {
        Single<FreeSecondChance> single = Single.fromCallable((Callable) new ReadBalanceCallable(this));

        return single;
    }

    /**
     * Companion has only a private constructor and no members, and its single instance is the
     * static field below.
     */
    public static final class Companion {

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
