/*
 * Interpolator that passes animation progress through a given function and, as it goes, adds up
 * how far the output has moved. Each time that sum reaches one section's share of the rotation, it
 * spins the center view and plays a sound, at most once per centerRotationDuration ms, then starts
 * counting again. setFinalRouletteRotation sets the share and is called before each animation that
 * reuses an instance.
 */
package com.drabenex.preguntados.bonusroulette.common.presentation.roulette.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.R;

import com.annimon.stream.function.Function;

public class RouletteInterpolator implements Interpolator {

    private final View rouletteCenterView;
    private final Function<Float, Float> interpolatorFunction;
    private final long centerRotationDuration;
    private final Animation centerAnimation;
    /**
     * Starts at 0, so the first section reached always plays.
     */
    private long lastSpinButtonAnimationTime = 0;
    private final SoundManager soundManager = SoundManager.getInstance();
    /**
     * Kept across animations, so a reused instance's first frame also adds the jump from the last
     * value of the previous run.
     */
    private float lastInterpolation;
    private float sectionAnimationPercent;
    private float interpolationSum;

    public RouletteInterpolator(final View rouletteCenterView, final long centerRotationDuration, final Function<Float, Float> interpolatorFuntion) {
        this.rouletteCenterView = rouletteCenterView;
        this.interpolatorFunction = interpolatorFuntion;
        this.centerRotationDuration = centerRotationDuration;
        this.centerAnimation = loadCenterAnimation();
    }

    private Animation loadCenterAnimation() {
        return AnimationUtils.loadAnimation(rouletteCenterView.getContext(), R.anim.spin_button_rotation_clockwise);
    }

    private boolean isSectionReached() {
        return interpolationSum >= sectionAnimationPercent;
    }

    private void resetInterpolationSum() {
        interpolationSum = 0;
    }

    private void playCenterSpin() {
        rouletteCenterView.startAnimation(centerAnimation);
        soundManager.play(R.raw.sfx_lift);
    }

    @Override
    public float getInterpolation(float input) {
        final float interpolation = interpolatorFunction.apply(input);

        updateProgress(interpolation);

        return interpolation;
    }

    public void setFinalRouletteRotation(final float totalRotation, final float sectionDegrees) {
        // E.g. 51.43° over 1182.86° gives about 0.0435 of the progress range per section.
        sectionAnimationPercent = sectionDegrees / totalRotation;
    }

    private void updateProgress(final float interpolation) {
        accumulateInterpolation(interpolation);
        if (isSectionReached()) {
            if (System.currentTimeMillis() - lastSpinButtonAnimationTime > centerRotationDuration) {
                playCenterSpin();
                lastSpinButtonAnimationTime = System.currentTimeMillis();
            }
            // Reset even when throttled, so skipped sections are not made up later.
            resetInterpolationSum();
        }
    }

    private void accumulateInterpolation(final float interpolation) {
        interpolationSum += Math.abs(lastInterpolation - interpolation);
        lastInterpolation = interpolation;
    }

}
