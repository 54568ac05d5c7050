/*
 * Builds the three view animations used on the collect screen from a stateless singleton. Each
 * call returns a new Animation object, so callers can start and cancel them independently.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.animations;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

public final class AnimationFactory {
    public static final AnimationFactory INSTANCE = new AnimationFactory();

    private AnimationFactory() {
    }

    public final Animation createShakeAnimation() {
        // The pivot is the view's horizontal centre and bottom edge, so the view tilts about its
        // base by up to 4 degrees, and the interpolator's negative outputs tilt it the opposite
        // way.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, 4.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
        rotateAnim.setDuration(650);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        // REVERSE feeds the interpolator reversed time on every second cycle. The still stretch at
        // the end of a backward pass then meets the one at the start of the next forward pass,
        // giving a pause of about 2 × 0.4 × 650 = 520 ms between shakes.
        rotateAnim.setRepeatMode(Animation.REVERSE);
        rotateAnim.setInterpolator(AnimationFactory$ShakeInterpolator.INSTANCE);
        return rotateAnim;
    }

    public final Animation createBounceAnimation() {
        // Grows from zero to full size about the view's centre, and fillAfter keeps the full size
        // once the 900 ms run ends.
        ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(900);
        scaleAnim.setInterpolator(new BounceInterpolator());
        scaleAnim.setFillAfter(true);
        return scaleAnim;
    }

    public final Animation createPulsateAnimation() {
        // Scales between 100% and 110% about the centre, reversing every 400 ms, so one full pulse
        // out and back takes 800 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(400);
        scaleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setFillAfter(true);
        return scaleAnim;
    }
}
