/*
 * Contract for loading Credits as a Single and storing them as a Completable.
 */
package com.drabenex.preguntados.economy.credits.domain;

import io.reactivex.Single;
import io.reactivex.Completable;

public interface CreditsRepository {
    Single<Credits> get();

    Completable put(Credits credits);
}
