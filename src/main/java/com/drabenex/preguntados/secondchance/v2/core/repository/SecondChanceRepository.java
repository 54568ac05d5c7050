package com.drabenex.preguntados.secondchance.v2.core.repository;

import io.reactivex.Completable;
import io.reactivex.Single;

import com.drabenex.preguntados.secondchance.v2.core.domain.model.FreeSecondChance;

/**
 * Both shown implementations return deferred sources. Nothing is read or written until
 * subscription.
 */
public interface SecondChanceRepository {

    /**
     * Put the second chances
     * @param secondChances The second chances to store
     * @return A Completable
     */
    Completable put(FreeSecondChance secondChances);

    /**
     * Get this user second chances amount
     * @return A Single with the second chances
     */
    Single<FreeSecondChance> get();

}
