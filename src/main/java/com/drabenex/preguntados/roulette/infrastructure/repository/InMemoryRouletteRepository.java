/*
 * Process-wide singleton repository that keeps the roulette in one static field. Every operation
 * is deferred, so nothing is read or written until the returned Maybe or Completable is
 * subscribed.
 */
package com.drabenex.preguntados.roulette.infrastructure.repository;

import com.drabenex.preguntados.roulette.domain.model.Roulette;
import com.drabenex.preguntados.roulette.domain.repository.RouletteRepository;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryRouletteRepository implements RouletteRepository {

    public static final InMemoryRouletteRepository INSTANCE = new InMemoryRouletteRepository();

    static Roulette currentRoulette;

    private InMemoryRouletteRepository() {

    }

    @Override
    public Completable delete() {
        return Completable.fromAction(() -> currentRoulette = null);
    }

    @Override
    public Maybe<Roulette> find() {
        // When the field is null, fromCallable completes empty instead of emitting, so callers see
        // no roulette after delete or before any save.
        return Maybe.fromCallable(() -> currentRoulette);
    }

    @Override
    public Completable save(Roulette roulette) {
        Intrinsics.checkParameterIsNotNull(roulette, "roulette");
        return Completable.fromAction(() -> currentRoulette = roulette);
    }
}
