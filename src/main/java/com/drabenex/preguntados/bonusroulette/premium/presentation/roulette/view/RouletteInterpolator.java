/*
 * Wraps an interpolation function so that each value the animation framework samples also drives a
 * center-view spin and a sound. getInterpolation applies the function and passes the result to
 * onSectionProgress. That method adds up the absolute movement and, once a section's worth has
 * built up, starts the center animation, with at least centerRotationDuration milliseconds between
 * starts. setFinalRouletteRotation sets the per-section threshold.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.bonusroulette.v2.di.BonusRouletteDI;

import com.annimon.stream.function.Function;

public class RouletteInterpolator implements Interpolator {

    private static final long INVALID_LAST_SPIN_BUTTON_ANIMATION = 0;

    private View rouletteCenterView;
    /**
     * Starting at zero lets the first completed section pass the time check for any realistic
     * duration.
     */
    private long lastSpinButtonAnimationTime = INVALID_LAST_SPIN_BUTTON_ANIMATION;
    private Animation centerAnimation;
    private Function<Float, Float> interpolatorFunction;

    private long centerRotationDuration;
    /**
     * Movement that counts as one section; it stays 0 until setFinalRouletteRotation runs, so
     * before then every sample counts as a completed section.
     */
    private float sectionAnimationPercent;

    private float interpolationSum;
    private float lastInterpolation;


    public RouletteInterpolator(View rouletteCenterView, long centerRotationDuration, Function<Float, Float> interpolatorFunction) {
        this.rouletteCenterView = rouletteCenterView;
        this.interpolatorFunction = interpolatorFunction;
        this.centerRotationDuration = centerRotationDuration;
        centerAnimation = loadCenterAnimation();
    }

    // Spins the center view once per roulette section passed, at most once per rotation duration.
    public final void onSectionProgress(float interpolation) {
        accumulateInterpolation(interpolation);
        if (isSectionCompleted()) {
            // Sections completed inside the gap still reset the sum but play no animation, so fast
            // spins do not restart it every frame.
            if (System.currentTimeMillis() - lastSpinButtonAnimationTime > centerRotationDuration) {
                playCenterAnimation();
                lastSpinButtonAnimationTime = System.currentTimeMillis();
            }
            resetInterpolationSum();
        }
    }

    public final Animation loadCenterAnimation() {
        return AnimationUtils
                .loadAnimation(rouletteCenterView.getContext(),
                        R.anim.spin_button_rotation_clockwise);
    }

    public final void accumulateInterpolation(float interpolation) {
        // The absolute difference counts movement in either direction, so overshooting
        // interpolators still add progress.
        float interpolationStepToAdd = Math.abs(lastInterpolation - interpolation);
        interpolationSum += interpolationStepToAdd;
        lastInterpolation = interpolation;
    }

    public final boolean isSectionCompleted() {
        return interpolationSum >= sectionAnimationPercent;
    }

    public final void resetInterpolationSum() {
        interpolationSum = 0;
    }

    public final void playCenterAnimation() {
        rouletteCenterView.startAnimation(centerAnimation);
        BonusRouletteDI.INSTANCE.getAudioPlayer().playLift();
    }

    public void setFinalRouletteRotation(float rouletteRotations, float finalSection) {
        // With 5 rotations and a final section of 1, the threshold is 0.2, so every 0.2 of
        // cumulative interpolation movement marks one section.
        float totalRotations = finalSection / rouletteRotations;
        sectionAnimationPercent = totalRotations;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolation = interpolatorFunction.apply(input);
        onSectionProgress(interpolation);
        return interpolation;
    }

}
