package com.drabenex.preguntados.bonusroulette.presentation.roulette.view;

import android.view.View;

import com.annimon.stream.function.Function;

/**
 * The common roulette interpolator under the older view's name: configure sets the total rotation
 * and the degrees of one section, after which the center spins once per section passed.
 */
public class RouletteInterpolator extends com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view.RouletteInterpolator {

    public RouletteInterpolator(View rouletteCenterView, long centerRotationDuration, Function<Float, Float> interpolatorFunction) {
        super(rouletteCenterView, centerRotationDuration, interpolatorFunction);
    }

    public void configure(float totalRotation, float sectionDegrees) {
        setFinalRouletteRotation(totalRotation, sectionDegrees);
    }
}
