/*
 * Holds one Economy in a field that starts as EmptyEconomy. get captures the value present at the
 * moment it is called, so a Single that already exists does not see a later put. put defers the
 * assignment until its Completable is subscribed, so calling put without subscribing changes
 * nothing.
 */
package com.drabenex.preguntados.economy.infrastructure.repository;

import com.drabenex.preguntados.economy.core.domain.model.Economy;
import com.drabenex.preguntados.economy.core.domain.model.EmptyEconomy;
import com.drabenex.preguntados.economy.core.repository.EconomyRepository;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryEconomyRepository implements EconomyRepository {

    private Economy economy = new EmptyEconomy();

    @Override
    public Single<Economy> get() {
        Single<Economy> single = Single.just(this.economy);
        Intrinsics.checkExpressionValueIsNotNull((Object) single, "Single.just(economy)");
        return single;
    }

    @Override
    public Completable put(final Economy economy) {
        Intrinsics.checkParameterIsNotNull(economy, "economy");
        // The assignment runs once per subscription, so subscribing twice stores the same value
        // twice.
        Completable completable = Completable.fromAction(new Action() {
            @Override
            public final void run() {
                InMemoryEconomyRepository.this.economy = economy;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull((Object) completable, "Completable.fromAction { this.economy = economy }");
        return completable;
    }
}
