/*
 * Returns each Float input unchanged, serving as a pass-through Float-to-Float mapping.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view;

import com.annimon.stream.function.Function;

public final class IdentityFloatFunction implements Function<Float, Float> {

    @Override
    public Float apply(Float input) {
        return input;
    }
}
