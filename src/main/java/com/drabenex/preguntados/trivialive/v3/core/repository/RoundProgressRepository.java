/*
 * Stores round progress; findCurrent returns a Maybe, so it may complete without any value.
 */
package com.drabenex.preguntados.trivialive.v3.core.repository;

import com.drabenex.preguntados.trivialive.v3.core.domain.RoundProgress;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface RoundProgressRepository {
    Maybe<RoundProgress> findCurrent();

    Completable put(RoundProgress roundProgress);
}
