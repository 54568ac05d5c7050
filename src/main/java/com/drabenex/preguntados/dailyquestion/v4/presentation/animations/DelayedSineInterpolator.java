/*
 * Maps animation progress to 0 up to 0.4, then to sin(30 × input), so the motion starts late and
 * then oscillates between -1 and 1; input 0.5 gives sin(15) ≈ 0.65.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.animations;

import android.view.animation.Interpolator;

final class DelayedSineInterpolator implements Interpolator {
    public static final DelayedSineInterpolator INSTANCE = new DelayedSineInterpolator();

    @Override
    public final float getInterpolation(float input) {
        double value = input;
        if (value > 0.4d) {
            return (float) Math.sin(value * 30.0d);
        }
        return 0.0f;
    }

}
