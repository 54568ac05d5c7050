/*
 * State for an available bonus roulette, holding the Roulette it was built from. The constructor
 * rejects null before storing it.
 */
package com.drabenex.preguntados.dashboard.roulette.domain.model;

import com.drabenex.preguntados.roulette.domain.model.Roulette;

import kotlin.jvm.internal.Intrinsics;

public final class EnabledRouletteFeature extends RouletteFeature {
    private final Roulette roulette;

    public EnabledRouletteFeature(Roulette roulette) {
        super(null);
        Intrinsics.checkParameterIsNotNull(roulette, "roulette");
        this.roulette = roulette;
    }

    public final Roulette getRoulette() {
        return roulette;
    }
}
