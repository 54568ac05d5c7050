/*
 * Supplies the timing curve for the shake rotation: output is 0 up to input 0.4, then
 * sin(30·input). For example, input 0.5 gives sin(15) ≈ 0.65 and input 1.0 gives sin(30) ≈ -0.99,
 * so the view tilts both ways.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.animations;

import android.view.animation.Interpolator;

final class AnimationFactory$ShakeInterpolator implements Interpolator {
    public static final AnimationFactory$ShakeInterpolator INSTANCE = new AnimationFactory$ShakeInterpolator();

    AnimationFactory$ShakeInterpolator() {
    }

    // Holds still for the first part of the cycle, then oscillates quickly.
    @Override
    public final float getInterpolation(float input) {
        float time = input;
        if (((double) time) > 0.4d) {
            return (float) Math.sin(((double) time) * 30.0d);
        }
        return 0.0f;
    }
}
