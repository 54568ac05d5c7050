/*
 * Wraps an interpolation function and, on each frame the animation framework asks for a value,
 * adds the absolute change in output to a running sum. When the sum reaches the section threshold,
 * which setFinalRouletteRotation sets as rotationStop / rotation, the center view spins and the
 * lift sound plays. The spin is throttled to once per centerRotationDuration milliseconds, and the
 * sum then restarts.
 */
package com.drabenex.preguntados.bonusroulette.v2.common.presentation.roulette.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;

import com.annimon.stream.function.Function;

public class RouletteInterpolator implements Interpolator {

    private final View rouletteCenterView;
    private final long centerRotationDuration;
    /**
     * Starting at 0 means the first section reached always plays, because the current time is far
     * past 0 plus the duration.
     */
    private long lastSpinButtonAnimationTime = 0;
    /**
     * Stays 0 until setFinalRouletteRotation is called, and with 0 every frame counts as a section
     * reached.
     */
    private float sectionAnimationPercent;
    private float interpolationSum;
    private float lastInterpolation;
    private final Animation centerAnimation;
    private final Function<Float, Float> interpolatorFunction;

    public RouletteInterpolator(View rouletteCenterView, long centerRotationDuration, Function<Float, Float> interpolatorFunction) {
        this.rouletteCenterView = rouletteCenterView;
        this.interpolatorFunction = interpolatorFunction;
        this.centerRotationDuration = centerRotationDuration;
        // Needs rouletteCenterView set first, because loading uses its Context; this one Animation
        // is reused for every play.
        centerAnimation = createCenterAnimation();
    }

    // Each time the roulette advances one section, plays the center animation
    // unless it already played within the last rotation duration.
    public final void onInterpolated(float interpolation) {
        accumulateInterpolation(interpolation);
        if (isSectionReached()) {
            if (System.currentTimeMillis() - lastSpinButtonAnimationTime > centerRotationDuration) {
                playCenterAnimation();
                lastSpinButtonAnimationTime = System.currentTimeMillis();
            }
            // The sum is reset even when playback was throttled, so skipped sections are not
            // carried over.
            resetInterpolationSum();
        }
    }

    public final Animation createCenterAnimation() {
        return AnimationUtils.loadAnimation(rouletteCenterView.getContext(), R.anim.spin_button_rotation_clockwise);
    }

    public final void accumulateInterpolation(float interpolation) {
        // Absolute differences make movement in either direction count; lastInterpolation starts
        // at 0, so the first frame adds its full value.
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
        rouletteCenterView.startAnimation(centerAnimation);
        BonusRouletteDI.INSTANCE.getAudioPlayer().playLift();
    }

    @Override
    public float getInterpolation(float input) {
        float interpolation = interpolatorFunction.apply(input);
        onInterpolated(interpolation);
        return interpolation;
    }

    public void setFinalRouletteRotation(float rotation, float rotationStop) {
        // Example: a rotation of 1440 and a rotationStop of 36 give 0.025, so each 2.5% change in
        // interpolated output counts as one section; a rotation of 0 makes the threshold infinite
        // or NaN, and no section is then reached.
        sectionAnimationPercent = rotationStop / rotation;
    }
}
