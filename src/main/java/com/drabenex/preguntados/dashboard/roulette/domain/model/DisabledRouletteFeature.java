/*
 * Shared state meaning no bonus roulette is available; the private constructor keeps INSTANCE
 * unique.
 */
package com.drabenex.preguntados.dashboard.roulette.domain.model;

public final class DisabledRouletteFeature extends RouletteFeature {
    public static final DisabledRouletteFeature INSTANCE = new DisabledRouletteFeature();

    private DisabledRouletteFeature() {
        super(null);
    }
}
