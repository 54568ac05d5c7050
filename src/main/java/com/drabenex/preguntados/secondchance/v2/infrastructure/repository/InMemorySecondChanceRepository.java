/*
 * Keeps the second chance balance in a package-visible field, which SetChancesAction writes and
 * ChancesSupplier reads.
 */
package com.drabenex.preguntados.secondchance.v2.infrastructure.repository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;
import com.drabenex.preguntados.secondchance.v2.core.repository.SecondChanceRepository;

import java.util.concurrent.Callable;

/**
 * Memory implementation for the {@link SecondChanceRepository}
 */
public final class InMemorySecondChanceRepository implements SecondChanceRepository {

    /**
     * Starts as a FreeSecondChance built with its no-argument constructor, and get returns that
     * object until a put has completed.
     */
    FreeSecondChance secondChances = new FreeSecondChance();

    @Override
    public Single<FreeSecondChance> get() {
        Single<FreeSecondChance> single = Single.fromCallable((Callable) new ChancesSupplier(this));

        return single;
    }

    @Override
    public Completable put(FreeSecondChance secondChances) {
        // Nothing is stored until the returned Completable is subscribed, so calling put alone
        // leaves the field unchanged.
        Completable completable = Completable.fromAction((Action) new SetChancesAction(this, secondChances));

        return completable;
    }
}
