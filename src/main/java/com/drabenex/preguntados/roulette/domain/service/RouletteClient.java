/*
 * Requests the bonus a user collects, emitting one Bonus or an error.
 */
package com.drabenex.preguntados.roulette.domain.service;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import io.reactivex.Single;

public interface RouletteClient {

    Single<Bonus> collectBonus(long userId);
}
