package com.drabenex.preguntados.dailyquestion.v4.presentation.animations;

import android.view.animation.Interpolator;

// Stays still for the first 40% of the cycle, then oscillates quickly.
final class ShakeInterpolator implements Interpolator {
    public static final ShakeInterpolator INSTANCE = new ShakeInterpolator();

    @Override
    public final float getInterpolation(float f) {
        double d = f;
        // Output runs from -1 to 1, so the 0–4° rotation swings between -4° and 4°.
        return d > 0.4d ? (float) Math.sin(d * 30.0d) : 0.0f;
    }
}
