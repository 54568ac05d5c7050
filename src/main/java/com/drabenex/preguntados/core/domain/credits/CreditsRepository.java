package com.drabenex.preguntados.core.domain.credits;

import com.drabenex.preguntados.economy.credits.domain.Credits;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Contract for reading Credits as a Single and writing them as a Completable.
 */
public interface CreditsRepository {
    Single<Credits> get();

    Completable put(Credits credits);
}
