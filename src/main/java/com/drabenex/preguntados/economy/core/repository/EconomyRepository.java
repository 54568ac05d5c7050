/*
 * Reactive store for one Economy: get emits a value, and put completes once the stored value is
 * replaced.
 */
package com.drabenex.preguntados.economy.core.repository;

import com.drabenex.preguntados.economy.core.domain.model.Economy;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface EconomyRepository {
    Single<Economy> get();

    Completable put(Economy economy);
}
