/*
 * Remote booster operations per game: fetch the current booster, if there is one, or claim it.
 */
package com.drabenex.preguntados.survival.v2.booster.core.service;

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface BoosterService {

    Maybe<Booster> findCurrentBooster(long gameId);

    Completable claim(long gameId);

}
