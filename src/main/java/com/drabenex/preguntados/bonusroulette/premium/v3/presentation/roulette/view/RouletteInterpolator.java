/*
 * Interpolator that passes each frame's progress through a supplied easing function and, on the
 * side, ticks the center view. It sums how far the progress has moved since the last tick. Once
 * the sum reaches sectionAngle / finalRotation, it plays the center animation and the lift sound,
 * at most once per constructor duration. setFinalRouletteRotation must be called before the first
 * frame, because until then the threshold is 0 and every frame counts.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;

import com.annimon.stream.function.Function;

public class RouletteInterpolator implements Interpolator {

    private final long centerRotationDuration;
    private final Function<Float, Float> interpolatorFunction;
    /**
     * Fraction of total progress equal to one section, e.g. 51.43 / 1337.14 ≈ 0.0385.
     */
    private float sectionAnimationPercent;
    private final View rouletteCenterView;
    private final Animation centerAnimation;
    private float interpolationSum;
    /**
     * Kept across animations when the instance is reused, so a restart from 0 after ending near 1
     * counts that jump as movement.
     */
    private float lastInterpolation;

    private long lastSpinButtonAnimationTime;

    public RouletteInterpolator(View rouletteWillyView, long animationDuration,
                                Function<Float, Float> interpolatorFunction) {
        this.lastSpinButtonAnimationTime = 0;
        this.rouletteCenterView = rouletteWillyView;
        this.interpolatorFunction = interpolatorFunction;
        this.centerRotationDuration = animationDuration;
        // Loaded once and restarted on each tick.
        centerAnimation = loadCenterAnimation();
    }

    @Override
    public float getInterpolation(float input) {
        // Called by the animation once per frame; the tick logic leaves the returned value
        // unchanged.
        float interpolation = interpolatorFunction.apply(input);
        advanceInterpolation(interpolation);
        return interpolation;
    }

    public void setFinalRouletteRotation(float finalRotation, float sectionAngle) {
        this.sectionAnimationPercent = sectionAngle / finalRotation;
    }

    // Each time the progress covers one section, animate the center view, at most once per duration.
    public final void advanceInterpolation(float input) {
        accumulateInterpolation(input);
        if (isSectionReached()) {
            long currentTime = System.currentTimeMillis();
            // Strictly greater: with a 176 ms duration, ticks are at least 177 ms apart, and a
            // skipped tick still resets the sum.
            if (currentTime - lastSpinButtonAnimationTime > centerRotationDuration){
                playCenterLift();
                lastSpinButtonAnimationTime = System.currentTimeMillis();
            }
            resetInterpolationSum();
        }
    }

    public final Animation loadCenterAnimation() {
        return AnimationUtils
                .loadAnimation(rouletteCenterView.getContext(), R.anim.spin_button_rotation_clockwise);
    }

    public final void accumulateInterpolation(float input) {
        // Uses the absolute change, so easing that moves backward also counts.
        interpolationSum += Math.abs(lastInterpolation - input);
        lastInterpolation = input;
    }

    public final boolean isSectionReached() {
        return interpolationSum >= sectionAnimationPercent;
    }

    public final void resetInterpolationSum() {
        interpolationSum = 0.0F;
    }

    public final void playCenterLift() {
        rouletteCenterView.startAnimation(centerAnimation);
        BonusRouletteDI.INSTANCE.getAudioPlayer().playLift();
    }

}
