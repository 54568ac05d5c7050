/*
 * Credits a bonus and reports the outcome as a Completable.
 */
package com.drabenex.preguntados.roulette.domain.service;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import io.reactivex.Completable;

public interface EconomyService {

    Completable creditBonus(Bonus bonus);
}
