package com.drabenex.preguntados.subjects.presentation.animation;

import android.view.animation.Interpolator;

/**
 * A damped spring: the value overshoots 1 and swings around it, each swing smaller than the last,
 * ending at 1. The amplitude sets how fast the swings die out (smaller is faster); the frequency
 * how many swings there are.
 */
public final class BounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
