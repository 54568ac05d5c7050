/*
 * Reactive store for the roulette: find emits it or completes empty, while save and delete report
 * only completion or failure.
 */
package com.drabenex.preguntados.roulette.domain.repository;

import com.drabenex.preguntados.roulette.domain.model.Roulette;

import io.reactivex.Completable;
import io.reactivex.Maybe;

public interface RouletteRepository {

    Completable delete();

    Maybe<Roulette> find();

    Completable save(Roulette roulette);
}
