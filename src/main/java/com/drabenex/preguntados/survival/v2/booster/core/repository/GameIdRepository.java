/*
 * Supplies the current game id asynchronously as a one-value Single.
 */
package com.drabenex.preguntados.survival.v2.booster.core.repository;

import io.reactivex.Single;

public interface GameIdRepository {

    Single<Long> find();
}
