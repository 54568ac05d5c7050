/*
 * Maps each roulette to the Completable returned by the save of the owning
 * SetRouletteAsReadyAction's repository, so a chain can wait on the store before it goes on.
 */
package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Roulette;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

/**
 * Stores the roulette back in the action's repository.
 */
final class SaveRouletteFunction implements Function<Roulette, Completable> {
    private final SetRouletteAsReadyAction action;

    SaveRouletteFunction(SetRouletteAsReadyAction action) {
        this.action = action;
    }

    @Override
    public Completable apply(Roulette roulette) {
        return action.rouletteRepository.save(roulette);
    }
}
