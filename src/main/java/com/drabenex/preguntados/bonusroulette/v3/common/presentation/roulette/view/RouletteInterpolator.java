/*
 * Interpolator that returns the wrapped curve's value for each frame while tracking how far that
 * value travels, and pulses a centre view with an animation and a sound whenever the travel covers
 * one wheel section. getInterpolation feeds updateRotation, which accumulates travel, compares it
 * with the threshold from setFinalRouletteRotation, throttles by time and resets.
 */
package com.drabenex.preguntados.bonusroulette.v3.common.presentation.roulette.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v3.di.BonusRouletteDI;

import com.annimon.stream.function.Function;

public class RouletteInterpolator implements Interpolator {

    private final View rouletteCenterView;
    private final Animation centerAnimation;
    private final Function<Float, Float> interpolatorFunction;
    private final long centerRotationDuration;
    private long lastSpinButtonAnimationTime = 0;

    private float interpolationSum;
    /**
     * Stays 0 until setFinalRouletteRotation runs, and at 0 every frame counts as a reached
     * section.
     */
    private float sectionAnimationPercent;
    private float lastInterpolation;

    public RouletteInterpolator(View rouletteCenterView, long centerRotationDuration, Function<Float, Float> interpolatorFunction) {
        this.rouletteCenterView = rouletteCenterView;
        this.interpolatorFunction = interpolatorFunction;
        this.centerRotationDuration = centerRotationDuration;
        // Needs rouletteCenterView assigned first, since loading reads its context; the animation
        // is loaded once and replayed.
        this.centerAnimation = loadCenterAnimation();
    }

    public final void updateRotation(float interpolation) {
        accumulateInterpolation(interpolation);
        if (isSectionReached()) {
            // A pulse plays only after centerRotationDuration ms since the last one; the sum
            // resets either way, so throttled sections are not replayed later.
            if (System.currentTimeMillis() - lastSpinButtonAnimationTime > centerRotationDuration) {
                playCenterAnimation();
                lastSpinButtonAnimationTime = System.currentTimeMillis();
            }
            resetInterpolationSum();
        }
    }

    public final Animation loadCenterAnimation() {
        return AnimationUtils.loadAnimation(this.rouletteCenterView.getContext(), R.anim.spin_button_rotation_clockwise);
    }

    public final void accumulateInterpolation(float interpolation) {
        // Absolute change, so backward steps of the curve also count as travel; lastInterpolation
        // starts at 0, so the first frame adds its whole value.
        interpolationSum += Math.abs(lastInterpolation - interpolation);
        lastInterpolation = interpolation;
    }

    public final boolean isSectionReached() {
        return interpolationSum >= sectionAnimationPercent;
    }

    public final void resetInterpolationSum() {
        interpolationSum = 0;
    }

    public final void playCenterAnimation() {
        this.rouletteCenterView.startAnimation(centerAnimation);
        BonusRouletteDI.INSTANCE.getAudioPlayer().playLift();
    }

    public void setFinalRouletteRotation(float baseRotation, float sectionAngleValue) {
        // E.g. a 45-degree section of an 1800-degree spin gives 0.025, so a pulse is due every
        // 2.5% of interpolated travel.
        this.sectionAnimationPercent = sectionAngleValue / baseRotation;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolation = interpolatorFunction.apply(input);
        updateRotation(interpolation);
        return interpolation;
    }
}
