/*
 * A shared mapper with no state that returns whatever setReadyToCollect gives for the roulette,
 * for use in a reactive map step.
 */
package com.drabenex.preguntados.roulette.domain.action;

import com.drabenex.preguntados.roulette.domain.model.Roulette;

import io.reactivex.functions.Function;

/**
 * The stored roulette, marked ready to collect.
 */
final class ReadyToCollectMapper implements Function<Roulette, Roulette> {
    static final ReadyToCollectMapper INSTANCE = new ReadyToCollectMapper();

    @Override
    public Roulette apply(Roulette roulette) {
        return roulette.setReadyToCollect();
    }
}
